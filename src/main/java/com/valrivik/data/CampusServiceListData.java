/*
 * Turns the "lists" array of a service response into a CampusServiceListData, one
 * CampusServiceListItemData per element, in response order.
 */
package com.valrivik.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class CampusServiceListData extends
		DataList<CampusServiceListItemData> {

	/**
	 * Returns null when json is null or lacks "lists"; an empty array gives an empty list rather
	 * than null.
	 */
	public static CampusServiceListData parse(ApiResponse json) {

		if (json != null) {
			CampusServiceListData list = new CampusServiceListData();
			JsonArray content = json.getArray("lists");
			if (content != null) {
				int count = content.length();
				for (int i = 0; i < count; i++) {
					CampusServiceListItemData data = CampusServiceListItemData
							.fromJson((ApiResponse) content.get(i));
					list.add(data);
				}
				return list;
			}
		}

		return null;
	}
}
