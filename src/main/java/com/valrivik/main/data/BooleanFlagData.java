/*
 * Builds a list item holding one Boolean read from the response key "b"; apiResponse must be
 * non-null because parse uses it without a check.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

public class BooleanFlagData extends ListItemData {
    public Boolean flag;

    public static BooleanFlagData parse(ApiResponse apiResponse) {
        BooleanFlagData responseData = new BooleanFlagData();

        responseData.flag = apiResponse.getBoolean("b");

        return responseData;
    }
}
