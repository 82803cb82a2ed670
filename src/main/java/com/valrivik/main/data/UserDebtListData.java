/*
 * Parses the "rows" array of a response into UserDebtListItemData entries, one per element.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

/**
 * 个人借款-集合
 */
public class UserDebtListData extends DataList<UserDebtListItemData> {
    public static UserDebtListData parse(ApiResponse res) {
        if (res != null) {
            UserDebtListData userListData = new UserDebtListData();
            JsonArray result = res.getArray("rows");


            // A null response or a missing "rows" array returns null, and an empty array gives an
            // empty list. Each element must be an ApiResponse, or the cast throws.
            if (result != null) {
                int size = result.size();
                for (int i = 0; i < size; ++i) {
                    userListData.add(UserDebtListItemData.parse((ApiResponse)result.get(i)));
                }
                return userListData;
            }
        }
        return null;
    }
}
