/*
 * Card consumption record parsed from one response row. It adds a currency sign to the amount,
 * builds a type-branch description, and derives date and month labels from the raw consume time,
 * which it also keeps. Ten fields are parceled in a fixed order that CustomerDetilsItemDataCreator
 * mirrors.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.config.DateFormatUtils;
import com.valrivik.network.json.ApiResponse;

import java.text.DecimalFormat;

/**
 * 校园卡历史消费记录
 */
public class CustomerDetilsItemData extends ListItemData implements Parcelable {
    public String description; // generaloperatetypename-tradebranchname
    public String tradeTime;
    public String tradeDate;
    public String amount;
    /**
     * parse fills neither remark nor sequence, so they stay null and 0 unless something else sets
     * them.
     */
    public String remark;
    public int sequence;
    public String clientNo; // clientno
    public String area;  // area
    public String branchName; // tradebranchname
    public String tradeTimestamp; // consumetime

    public static CustomerDetilsItemData parse(ApiResponse res) {
        CustomerDetilsItemData data = new CustomerDetilsItemData();
        data.branchName = res.getString("tradebranchname");
        // formatAmount throws when consumeamount is not numeric text.
        data.amount = formatAmount(res.getString("consumeamount"));
        // For example, "Purchase" and "Canteen" give "Purchase-Canteen".
        data.description = res.getString("generaloperatetypename") + "-" + res.getString("tradebranchname");
        // The same consumetime text feeds tradeDate, tradeTime and the unformatted tradeTimestamp.
        data.tradeDate = DateFormatUtils.formatRelativeDate(res.getString("consumetime"));
        data.tradeTime = DateFormatUtils.formatMonthLabel(res.getString("consumetime"));
        data.clientNo = res.getString("clientno");
        data.area = res.getString("area");
        data.tradeTimestamp = res.getString("consumetime");

        return data;
    }

    /**
     * Prints the absolute value with two decimals and puts the minus before the currency sign, so
     * "-3.5" gives "-￥3.50" and "12" gives "￥12.00".
     */
    private static String formatAmount(String amount) {
        DecimalFormat df = new DecimalFormat("0.00");
        boolean isNegative = Double.valueOf(amount) < 0;

        return isNegative ? "-￥" + df.format(-Double.valueOf(amount)) : "￥" + df.format(Double.valueOf(amount));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order differs from the field declaration order, with branchName second and
        // clientNo after area, and the creator must read in exactly this sequence.
        parcel.writeString(description);
        parcel.writeString(branchName);
        parcel.writeString(tradeDate);
        parcel.writeString(tradeTime);
        parcel.writeString(amount);
        parcel.writeString(remark);
        parcel.writeInt(sequence);
        parcel.writeString(area);
        parcel.writeString(clientNo);
        parcel.writeString(tradeTimestamp);
    }

    public static final Creator<CustomerDetilsItemData> CREATOR = new CustomerDetilsItemDataCreator();
}
