/*
 * List item for CET payments. parse copies five string fields from an ApiResponse, and
 * writeToParcel writes the same five for CREATOR to read back. Parcel values are positional, so
 * MyCetNameItemDataCreator has to read paymentId, title, amount, paidState and paidDate in exactly
 * this order.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

/**
 * One CET payment item, read from the server keys b (payment id), c (title), d (amount), e ("1" when
 * paid) and i (date paid).
 */
public class MyCetNameItemData extends ListItemData implements Parcelable {
    public String paymentId;
    public String title;
    public String amount;
    public String paidState;
    public String paidDate;

    public static MyCetNameItemData parse(ApiResponse res) {
        MyCetNameItemData data = new MyCetNameItemData();
        // Each field holds whatever getString returns for its key; nothing is checked or converted
        // here.
        data.paymentId = res.getString("b");
        data.title = res.getString("c");
        data.amount = res.getString("d");
        data.paidState = res.getString("e");
        data.paidDate = res.getString("i");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Changing this order without changing the creator's read order would shift values into
        // the wrong fields.
        parcel.writeString(paymentId);
        parcel.writeString(title);
        parcel.writeString(amount);
        parcel.writeString(paidState);
        parcel.writeString(paidDate);
    }

    public static final Creator<MyCetNameItemData> CREATOR = new MyCetNameItemDataCreator();
}
