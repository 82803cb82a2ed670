package com.valrivik.main.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageInfoData extends ListItemData implements Parcelable {

    public String content;
    public long messageId;
    public String title;
    public String createDate;
    public String name;

    /**
     * apiResponse must be non-null. createDate is formatted once here, and the raw timestamp is
     * not kept.
     */
    public static MessageInfoData parse(ApiResponse apiResponse) {
        MessageInfoData responseData = new MessageInfoData();
        responseData.content = apiResponse.getString("content");
        responseData.title = apiResponse.getString("title");

        responseData.name = apiResponse.getString("name");
        responseData.createDate = formatDate(apiResponse.getLong("createDate"));
        responseData.messageId = apiResponse.getLong("id");
        return responseData;
    }
    /**
     * myDate is in epoch milliseconds and is formatted in the default time zone and locale. For
     * example, 0 gives "1970-01-01 00:00" under UTC.
     */
    private static String formatDate(long myDate) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
        // sharing a static one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(myDate));
    }




    /**
     * describeContents
     *
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return the bitfield of flags that describe the kinds of special objects contained in this Parcelable object instance
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * writeToParcel
     *
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     *
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {

        // Same order as MessageInfoDataCreator reads the fields back
        out.writeLong(messageId);
        out.writeString(title);
        out.writeString(createDate);
        out.writeString(name);
        out.writeString(content);
    }


    public static final Parcelable.Creator<MessageInfoData> CREATOR = new MessageInfoDataCreator();
}
