/*
 * Holds a bank account balance parsed from the "s" string of a response and carries it across a
 * Parcel as one double, which BankBalanceDataCreator reads back.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

/**
 * 银行账户余额
 */
public class BankBalanceData implements Parcelable {
    public double amount;


    public static BankBalanceData parse(ApiResponse res) {
        BankBalanceData data = new BankBalanceData();
        // Double.parseDouble throws for text that is not a number; for example "12.50" gives 12.5.
        data.amount = Double.parseDouble(res.getString("s"));

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(amount);
    }

    public static final Creator<BankBalanceData> CREATOR = new BankBalanceDataCreator();
}
