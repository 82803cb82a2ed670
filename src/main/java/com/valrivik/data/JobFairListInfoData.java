/*
 * Parses a page of job fair info rows from "rows" into JobFairListInfoItemData items, in response
 * order. It stores the response's "records" count in the static totalRecords.
 */
package com.valrivik.data;

import com.valrivik.baseData.list.DataList;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.network.json.JsonArray;

public class JobFairListInfoData extends
        DataList<JobFairListInfoItemData> {

    public static int totalRecords;

    public static JobFairListInfoData parse(ApiResponse json) {

        if (json != null) {
            JobFairListInfoData list = new JobFairListInfoData();
            JsonArray content = json.getArray("rows");
            // Written before the rows null check, so it is updated even when parse then returns
            // null.
            totalRecords = (int) json.getLong("records");
            if (content != null) {
                int count = content.length();
                for (int i = 0; i < count; i++) {
                    JobFairListInfoItemData data = JobFairListInfoItemData
                            .fromJson((ApiResponse) content.get(i));
                    list.add(data);
                }
                return list;
            }
        }

        return null;
    }

}
