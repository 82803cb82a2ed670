/*
 * Holds one job fair info list entry, with an id, a title and a date string, and makes it
 * Parcelable. fromJson always formats the date from createDate through
 * ActivityHelper.formatCreateDate.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.network.json.ApiResponse;

// job listinfo data info class
public class JobFairListInfoItemData extends ListItemData implements Parcelable {

    public int jobFairId;
    public String title;
    public String date;

    public static final Parcelable.Creator<JobFairListInfoItemData> CREATOR = new JobFairListInfoItemDataCreator();

    public static JobFairListInfoItemData fromJson(ApiResponse json) {

        JobFairListInfoItemData t = new JobFairListInfoItemData();
        t.jobFairId = (int) json.getLong("id");
        t.title = json.getString("title");
        t.date = ActivityHelper
                .formatCreateDate(json
                        .getLong("createDate"));
        return t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes jobFairId, title and date in that order; JobFairListInfoItemDataCreator has to read
     * them back in the same order and types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobFairId);
        dest.writeString(title);
        dest.writeString(date);
    }

}
