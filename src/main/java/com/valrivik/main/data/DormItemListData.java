/*
 * Builds a list of DormItemData from the "lists" array of a response, parsing each element in
 * turn.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class DormItemListData extends DataList<DormItemData> {
    public static DormItemListData parse(ApiResponse res) {
        if (res != null) {
            DormItemListData dormListData = new DormItemListData();
            JsonArray lists = res.getArray("lists");

            // A null response or a missing "lists" array gives null, and an empty array gives an
            // empty list. Each element must be an ApiResponse, or the cast throws.
            if (lists != null) {
                int size = lists.size();
                for (int i = 0; i < size; ++i) {
                    dormListData.add(DormItemData.parse((ApiResponse) lists.get(i)));
                }
                return dormListData;
            }
        }
        return null;
    }
}
