/*
 * Flattens a grouped phone directory response into one list. Each element of "lists" is a group
 * with a name, a typeId and a "tel" array, and each tel entry becomes a CampusPhoneListItemData
 * stamped with its group's name and typeId. The sizes of non-empty groups go, in order, into the
 * static telCounts, so each count matches a run of consecutive items.
 */
package com.valrivik.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class CampusPhoneListData extends
        DataList<CampusPhoneListItemData> {

    /**
     * Replaced on every parse that finds a "lists" array, so it holds only the latest response.
     * Empty groups add no count: groups with 2, 0 and 3 numbers give [2, 3] and five items.
     */
    public static List<Integer> telCounts;

    /**
     * Returns null when json is null or has no "lists" array; an empty array gives an empty list.
     */
    public static CampusPhoneListData parse(ApiResponse json) {
        if (json != null) {
            CampusPhoneListData list = new CampusPhoneListData();
            JsonArray content = json.getArray("lists");
            // parse data info
            if (content != null) {
                int count = content.length();
                telCounts = new ArrayList<Integer>();
                for (int i = 0; i < count; i++) {
                    JsonArray tel = ((ApiResponse) content.get(i))
                            .getArray("tel");

                    if (tel.length() != 0) {
                        telCounts.add(tel.length());
                        for (int j = 0; j < tel.length(); j++) {
                            CampusPhoneListItemData data = CampusPhoneListItemData
                                    .fromJson((ApiResponse) tel.get(j));
                            // Name and typeId come from the enclosing group, not the tel entry, so
                            // every item in a group shares them.
                            data.name = ((ApiResponse) content
                                    .get(i)).getString("name");
                            data.typeId = (int) ((ApiResponse) content
                                    .get(i)).getLong("typeId");
                            list.add(data);
                        }
                    }
                }
                return list;
            }
        }

        return null;
    }
}
