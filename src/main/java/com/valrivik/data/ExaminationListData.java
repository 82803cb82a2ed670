/*
 * Builds the examination list from the "lists" array of a response. It keeps only entries whose
 * status is 1, in response order.
 */
package com.valrivik.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class ExaminationListData extends
        DataList<ExaminationListItemData> {

    public static ExaminationListData parse(ApiResponse json) {

        // Returns null when json is null or lacks "lists".
        if (json != null) {
            ExaminationListData list = new ExaminationListData();
            JsonArray content = json.getArray("lists");
            if (content != null) {
                int count = content.length();
                for (int i = 0; i < count; i++) {
                    ExaminationListItemData data = ExaminationListItemData
                            .fromJson((ApiResponse) content.get(i));
                    // Other entries are parsed and then dropped, so the list can be shorter than
                    // the array. For example, statuses 1, 0, 1 give two items.
                    if (data.status == 1)
                        list.add(data);
                }
                return list;
            }
        }

        return null;
    }
}
