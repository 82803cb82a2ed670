/*
 * Bill line with a title, detail and amount that parcels itself. The Parcel constructor reads the
 * fields in the order writeToParcel writes them, and BillItemDataCreator calls that constructor.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;

public class BillItemData extends ListItemData implements Parcelable {
    public String title;
    public String detail;
    public double amount;

    /**
     * The empty constructor leaves title and detail null and amount at 0.
     */
    public BillItemData() {}

    public BillItemData(Parcel in) {
        title = in.readString();
        detail = in.readString();
        amount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(detail);
        parcel.writeDouble(amount);
    }

    public static final Creator<BillItemData> CREATOR = new BillItemDataCreator();
}
