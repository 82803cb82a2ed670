/*
 * Holds the detail of one job fair info entry and makes it Parcelable. fromJson uses type to
 * choose which timestamp becomes date. Type 1 uses createDate through
 * ActivityHelper.formatCreateDate; any other type uses date through ActivityHelper.formatDate.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.network.json.ApiResponse;

// job info detail data info class
public class JobFairListInfoDetailData extends ListItemData implements Parcelable {

    public int jobFairId;
    public String title;
    public String content;
    public String address;
    public String date;

    /**
     * Private and read only in fromJson to pick the date source; writeToParcel does not write it.
     */
    private int type;

    public static final Parcelable.Creator<JobFairListInfoDetailData> CREATOR = new JobFairListInfoDetailDataCreator();

    public static JobFairListInfoDetailData fromJson(ApiResponse json) {

        JobFairListInfoDetailData t = new JobFairListInfoDetailData();
        t.jobFairId = (int) json.getLong("id");
        t.title = json.getString("title");
        t.content = json.getString("content");
        t.address = json.getString("address");
        t.type = (int) json.getLong("type");
        if (t.type == 1) {
            t.date = ActivityHelper
                    .formatCreateDate(json
                            .getLong("createDate"));
        } else {
            t.date = ActivityHelper
                    .formatDate(json.getLong("date"));
        }
        return t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes jobFairId, title, date, content and address in that order;
     * JobFairListInfoDetailDataCreator must read the same order and types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobFairId);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(content);
        dest.writeString(address);
    }

}
