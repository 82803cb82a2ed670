/*
 * Parses a page of job fair rows and marks where dates change. parse reads "rows" into
 * JobFairListItemData items and stores the response's "records" count in the static totalRecords.
 * markDateHeaders then compares each item's text, its formatted date set by fromJson, with the
 * next item's text.
 */
package com.valrivik.data;

import android.text.TextUtils;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class JobFairListData extends DataList<JobFairListItemData> {

	/**
	 * Overwritten by every parse with non-null json, even when "rows" is missing; markDateHeaders
	 * compares it with this page's size.
	 */
	public static int totalRecords;

	public static JobFairListData parse(ApiResponse json) {

		if (json != null) {
			JobFairListData list = new JobFairListData();
			JsonArray content = json.getArray("rows");
			totalRecords = (int) json.getLong("records");
			if (content != null) {
				int count = content.length();
				for (int i = 0; i < count; i++) {
					JobFairListItemData data = JobFairListItemData
							.fromJson((ApiResponse) content.get(i));
					list.add(data);
				}
				return markDateHeaders(list);
			}
		}

		return null;
	}

	// flags the last item of each date group; the final item only once all records are loaded
	private static JobFairListData markDateHeaders(JobFairListData list) {
		if (list != null && list.items != null && list.items.size() > 0) {
			int size = list.items.size();
			for (int i = 0; i < size; i++) {
				// At the last index the item is flagged only when totalRecords equals the list
				// size. With 20 records and 20 items it is flagged; with 20 records and 10 items
				// it is not.
				if (i + 1 >= list.items.size()) {
					if (totalRecords == list.items.size()) {
						JobFairListItemData data = list.items.get(i);
						data.isDateHeader = true;
						list.items.set(i, data);
					}
					break;
				}
				JobFairListItemData current = list.items.get(i), next = list.items
						.get(i + 1);
				if (current != null && next != null) {
					String currentDate = current.getText();
					String nextDate = next.getText();

					// An empty date on either side never sets a flag. Two different dates flag the
					// earlier item, and equal dates flag neither.
					if (!TextUtils.isEmpty(nextDate) && !TextUtils.isEmpty(currentDate)
							&& !currentDate.equals(nextDate)) {
						current.isDateHeader = true;
						list.items.set(i, current);
					}
				}
			}
			return list;
		}
		return list;
	}
}
