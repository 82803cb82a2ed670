/*
 * Parses the "rows" array of a paged response into CustomerDetilsItemData items. It also stores
 * the "total", "records" and "page" numbers in static fields that every caller shares.
 */
package com.valrivik.main.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class CustomerDetailListData extends DataList<CustomerDetilsItemData> {
    public static CustomerDetailListData parse(ApiResponse res) {
        if (res != null) {
            // These statics are set before "rows" is checked, so they change even when parse
            // returns null, and each later call overwrites them. The casts narrow each long to
            // int.
            totalCount = (int) res.getLong("total");
            recordCount = (int) res.getLong("records");
            pageNumber = (int) res.getLong("page");

            CustomerDetailListData customerDetailListData = new CustomerDetailListData();
            JsonArray lists = res.getArray("rows");

            // Returns null for a missing "rows" array or a null response.
            if (lists != null) {
                int size = lists.size();
                for (int i = 0; i < size; ++i) {
                    customerDetailListData.add(CustomerDetilsItemData.parse((ApiResponse) lists.get(i)));
                }
                return customerDetailListData;
            }
        }
        return null;
    }

    public static int totalCount;
    public static int recordCount;
    public static int pageNumber;

}
