/*
 * Turns the "lists" array of a response into a list of CardInfoData, parsing one element at a
 * time.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class CardInfoListData extends DataList<CardInfoData> {
    public static CardInfoListData parse(ApiResponse res) {
        if (res != null) {
            CardInfoListData cardInfoListData = new CardInfoListData();
            JsonArray lists = res.getArray("lists");

            // Returns null when the response is null or has no "lists" array, and an empty array
            // gives an empty list. Each element must be an ApiResponse, or the cast throws.
            if (lists != null) {
                int size = lists.size();
                for (int i = 0; i < size; ++i) {
                    cardInfoListData.add(CardInfoData.parse((ApiResponse) lists.get(i)));
                }
                return cardInfoListData;
            }
        }
        return null;
    }
}
