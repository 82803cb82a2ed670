package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

/**
 * One CET payment item: b the payment id, c the title, d the amount, e "1" when paid, i the date.
 */
public class MyCetNameItemData extends ListItemData implements Parcelable {
    public String b;
    public String c;
    public String d;
    public String e;
    public String i;

    public static MyCetNameItemData parse(ApiResponse res) {
        MyCetNameItemData data = new MyCetNameItemData();
        data.b = res.getString("b");
        data.c = res.getString("c");
        data.d = res.getString("d");
        data.e = res.getString("e");
        data.i = res.getString("i");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(b);
        parcel.writeString(c);
        parcel.writeString(d);
        parcel.writeString(e);
        parcel.writeString(i);
    }

    public static final Creator<MyCetNameItemData> CREATOR = new MyCetNameItemDataCreator();
}
