/*
 * Parses a paged response: the "rows" array becomes MessageCenterItemData items in order, and the
 * paging counts go into static fields shared by every instance.
 */
package com.valrivik.main.data.message;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class MessageCenterItemList extends DataList<MessageCenterItemData> {
    public static int total;
    public static int records;
    public static int page;

    public static MessageCenterItemList parse(ApiResponse apiResponse) {
        if(apiResponse == null) return null;
        // The counts are stored before rows is checked, so a response without rows still
        // overwrites them while parse returns null; the casts truncate values outside int range.
        total = (int)apiResponse.getLong("total");
        records = (int)apiResponse.getLong("records");
        page = (int)apiResponse.getLong("page");
        MessageCenterItemList responseData = new MessageCenterItemList();
        JsonArray listItems = apiResponse.getJsonArray("rows");
        if(listItems == null) return null;

        for(int i = 0, size = listItems.size(); i < size; ++i) {
            responseData.add(MessageCenterItemData.parse((ApiResponse) listItems.get(i)));
        }

        return responseData;
    }
}
