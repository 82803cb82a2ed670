/*
 * Builds a list of school-name items from a reply's "lists" array, parsing each element with
 * MySchNameItemData.parse. Null items are dropped through DataList.add.
 */
package com.valrivik.baseData.list;

import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;
import com.valrivik.main.data.MySchNameItemData;

public class SchNameList extends DataList<MySchNameItemData> {

	public static SchNameList parse(ApiResponse response) {
		if (response == null)
			return null;

		SchNameList listdata = new SchNameList();
		JsonArray array = response.getJsonArray("lists");
		// A null response or a missing array returns null. An empty array returns a list whose
		// items field is still null.
		if (array != null) {
			int count = array.size();
			for (int i = 0; i < count; i++) {
				ApiResponse data = (ApiResponse) array.get(i);
				MySchNameItemData item = MySchNameItemData.parse(data);
				listdata.add(item);
			}
			return listdata;
		}
		return null;
	}

}
