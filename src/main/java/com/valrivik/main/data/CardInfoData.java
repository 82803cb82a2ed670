/*
 * Card record parsed from "cardID", "status" and "firstFlag", with status kept as a double. It is
 * parceled as string, double, string, and CardInfoDataCreator reads the values back in that order.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

public class CardInfoData extends ListItemData implements Parcelable {
    public String cardId;
    public double status;
    public String firstFlag;

    public static CardInfoData parse(ApiResponse res) {
        CardInfoData data = new CardInfoData();
        data.cardId = res.getString("cardID");
        // Status comes from getDouble, so the parcel must also carry it with writeDouble and
        // readDouble.
        data.status = res.getDouble("status");
        data.firstFlag = res.getString("firstFlag");

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardId);
        out.writeDouble(status);
        out.writeString(firstFlag);
    }

    public static final Creator<CardInfoData> CREATOR = new CardInfoDataCreator();
}
