/*
 * Turns the "lists" array of an API response into a MainUpdateList by parsing each element with
 * MainUpdateData.parse, keeping array order.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class MainUpdateList extends DataList<MainUpdateData> {

    public static MainUpdateList parse(ApiResponse apiResponse) {
        if(apiResponse == null) return null;

        MainUpdateList responseData = new MainUpdateList();
        JsonArray listItems = apiResponse.getJsonArray("lists");
        // A missing "lists" array yields null, while an empty array yields an empty list.
        if(listItems == null) return null;

        for(int i = 0, size = listItems.size(); i < size; ++i) {
            responseData.add(MainUpdateData.parse((ApiResponse) listItems.get(i)));
        }

        return responseData;
    }
}
