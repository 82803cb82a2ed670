/*
 * Holds one message-list row. parse fills it from an ApiResponse, it can be used where a
 * ListItemData is expected, and writeToParcel flattens it to a Parcel so it can be passed between
 * components. The write order is a contract with MessageCenterItemDataCreator.
 */
package com.valrivik.main.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

public class MessageCenterItemData extends ListItemData implements Parcelable {
    public long id;
    public String title;
    public String date;
    public String publisher;
    /** 0 unread, 1 read. */
    public int readState;

    public static MessageCenterItemData parse(ApiResponse res) {
        MessageCenterItemData data = new MessageCenterItemData();
        data.id = res.getLong("id");
        data.title = res.getString("title");
        data.date = res.getString("date");
        data.publisher = res.getString("publisher");
        // readState arrives as a long and is cast to int, which keeps the low 32 bits; the values
        // 0 and 1 pass through unchanged.
        data.readState = (int) res.getLong("readState");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order id, title, date, publisher, readState must match the reads in
        // MessageCenterItemDataCreator, or the fields are restored shifted.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(date);
        parcel.writeString(publisher);
        parcel.writeInt(readState);
    }

    public static final Creator<MessageCenterItemData> CREATOR = new MessageCenterItemDataCreator();
}
