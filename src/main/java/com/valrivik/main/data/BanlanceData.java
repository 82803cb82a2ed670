/*
 * Pairs an account holder's name with a balance, both kept as the raw strings under "accountname"
 * and "balance". They are parceled as two strings, which BanlanceDataCreator reads back in the
 * same order.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

public class BanlanceData extends ListItemData implements Parcelable {

    /**
     * 同学姓名
     */
    public String accountName;

    /**
     * 账户余额
     */
    public String balance;



    public static BanlanceData parse(ApiResponse res) {
        BanlanceData customerData = new BanlanceData();
        customerData.accountName = res.getString("accountname");
        customerData.balance = res.getString("balance");
        return customerData;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is name then balance, and reordering it needs the same change in
        // BanlanceDataCreator.
        parcel.writeString(accountName);
        parcel.writeString(balance);
    }

    public static final Creator<BanlanceData> CREATOR = new BanlanceDataCreator();
}
