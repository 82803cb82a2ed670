/*
 * Holds one examination entry and makes it Parcelable. fromJson maps id, name, type, url, status
 * and needParam onto fields, and ExaminationListData.parse keeps only entries with status 1.
 * writeToParcel and ExaminationListItemCreator carry the six fields across a Parcel.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

// Examination data info class
public class ExaminationListItemData extends ListItemData implements
        Parcelable {

    public int examId;
    public String name;
    public int status;
    public String url;
    public int type;
    public int needParam;

    public static final Parcelable.Creator<ExaminationListItemData> CREATOR = new ExaminationListItemCreator();

    public static ExaminationListItemData fromJson(ApiResponse json) {

        ExaminationListItemData t = new ExaminationListItemData();
        // Numeric values are read as long and cast to int, so out-of-range values wrap rather than
        // fail.
        t.examId = (int) json.getLong("id");
        t.name = json.getString("name");
        t.type = (int) json.getLong("type");
        t.url = json.getString("url");
        t.status = (int) json.getLong("status");
        t.needParam = (int) json.getLong("needParam");
        return t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order and types as ExaminationListItemCreator reads them
        dest.writeInt(examId);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeInt(needParam);
    }

}
