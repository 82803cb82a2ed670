/*
 * Personal loan list entry built from a row that nests a "banknote" object and an optional
 * "interest" object. Dates and id become strings, amount and repayment status become doubles, and
 * total interest falls back to "0.0" when there is no interest object. It parcels ten values in
 * the order UserDebtListItemCreator reads them.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

/**
 * 个人借款-列表项
 */
public class UserDebtListItemData extends ListItemData implements Parcelable {

    /**
     * parse fills none of bankNoteName, status, type or checked, so they keep null, 0, 0 and false
     * unless something else sets them.
     */
    public String bankNoteName;
    /**
     * banknote.createDate
     */
    public String createDate;
    /**
     * banknote.lastModDate
     */
    public String lastModDate;

    public int status;

    public int type;

    /**
     * banknote.repaymentSatus
     */
    public double repaymentStatus;

    /**
     * banknote.amount
     */
    public double amount;

    public boolean checked;

    public String id; // banknote.id

    public String totalInterest;

    public static UserDebtListItemData parse(ApiResponse res) {
        // Each row must carry a "banknote" object, since it is used without a check, while
        // "interest" may be absent.
        ApiResponse bankNote = res.getObject("banknote");
        ApiResponse interest = res.getObject("interest");

        UserDebtListItemData data = new UserDebtListItemData();
        // Both dates are kept as the decimal text of the long value.
        data.createDate = String.valueOf(bankNote.getLong("createDate"));
        data.lastModDate = String.valueOf(bankNote.getLong("lastModDate"));
        data.amount = bankNote.getLong("amount");
        data.repaymentStatus = bankNote.getLong("repaymentSatus");
        // The id is narrowed to int before it becomes text, so an id above 2147483647 wraps and
        // produces different text.
        data.id = String.valueOf((int)bankNote.getLong("id"));

        if (interest == null) {
            // With no interest object, totalInterest is the text "0.0", the same as
            // String.valueOf(0.0).
            data.totalInterest = "0.0";
        } else {
            data.totalInterest = String.valueOf(interest.getDouble("totalInterrest"));
        }

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(bankNoteName);
        parcel.writeString(createDate);
        parcel.writeString(lastModDate);
        parcel.writeInt(status);
        parcel.writeInt(type);
        parcel.writeDouble(repaymentStatus);
        parcel.writeDouble(amount);
        parcel.writeString(totalInterest);
        // checked travels as an int, 1 for true and 0 for false. UserDebtListItemCreator reads the
        // fields in exactly this order.
        parcel.writeInt(checked ? 1 : 0);
        parcel.writeString(id);
    }

    public static final Creator<UserDebtListItemData> CREATOR = new UserDebtListItemCreator();
}
