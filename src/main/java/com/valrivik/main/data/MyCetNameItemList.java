/*
 * Builds a MyCetNameItemList from the response's "lists" array; a null response or a missing array
 * gives null, and an empty array gives an empty list.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class MyCetNameItemList extends DataList<MyCetNameItemData> {

    public static MyCetNameItemList parse(ApiResponse apiResponse) {
        if(apiResponse == null) return null;

        MyCetNameItemList responseData = new MyCetNameItemList();
        JsonArray listItems = apiResponse.getJsonArray("lists");
        if(listItems == null) return null;

        for(int i = 0, size = listItems.size(); i < size; ++i) {
            // Each element is cast to ApiResponse, so an element of another type throws
            // ClassCastException.
            responseData.add(MyCetNameItemData.parse((ApiResponse) listItems.get(i)));
        }

        return responseData;
    }
}
