/*
 * Function update entry parsed from "status", "functionCode" and "functionName". Each value is
 * read as a long, narrowed to int, and parceled as status, functionCode, functionName.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

public class MainUpdateData extends ListItemData implements Parcelable {
    public int status;
    public int functionCode;
    public int functionName;

    public static MainUpdateData parse(ApiResponse res) {
        MainUpdateData data = new MainUpdateData();
        data.status = (int) res.getLong("status");
        data.functionCode = (int)res.getLong("functionCode");
        data.functionName = (int)res.getLong("functionName");

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // status is written with writeLong even though the field is an int, so any reader must use
        // readLong for this first slot before reading the two ints.
        parcel.writeLong(status);
        parcel.writeInt(functionCode);
        parcel.writeInt(functionName);
    }




    public static final Creator<MainUpdateData> CREATOR = new MainUpdateDataCreator();
}
