/*
 * Turns each key of a response object into a key/value option. The result is kept in a static list
 * that each parse call replaces and also returns.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

import java.util.ArrayList;

public class OptionNetTypeData extends ListItemData implements Parcelable {

    public String key; // 键
    public String value; // 值

    public static ArrayList<OptionNetTypeData> options = null;

    public static ArrayList<OptionNetTypeData> parse(ApiResponse res) {

        // The static list is replaced by a new one at the start, so a later call does not change a
        // list returned earlier, though options then points to the new list.
        options = new ArrayList<OptionNetTypeData>();
        String[] keys  = res.keys();

        for(int i = 0; i < keys.length; i++) {

            OptionNetTypeData data = new OptionNetTypeData();
            data.key = keys[i];
            // Each value is read with getString, in the order res.keys() gives.
            data.value = res.getString(keys[i]);
            options.add(data);
        }

        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
    }

    public static final Creator<OptionNetTypeData> CREATOR = new OptionNetTypeDataCreator();
}
