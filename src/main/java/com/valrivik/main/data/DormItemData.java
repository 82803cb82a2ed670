/*
 * Dorm electricity entry parsed from "elecid" and "elecname" and kept as strings. It is parceled
 * as id then name, so DormItemDataCreator can read the values back in that order.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

public class DormItemData extends ListItemData implements Parcelable {

    public String elecId;
    public String elecName;

    public static DormItemData parse(ApiResponse res) {
        DormItemData data = new DormItemData();
        data.elecId = res.getString("elecid");
        data.elecName = res.getString("elecname");

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out,  int i) {
        // Swapping these two writes without changing DormItemDataCreator would swap id and name on
        // the receiving side.
        out.writeString(elecId);
        out.writeString(elecName);
    }

    public static final Creator<DormItemData> CREATOR = new DormItemDataCreator();
}
