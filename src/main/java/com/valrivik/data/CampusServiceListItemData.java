/*
 * Holds one campus service entry and makes it Parcelable. fromJson maps the keys id, title, des,
 * type, url, status and needParam onto fields. writeToParcel and CampusServiceListItemCreator
 * carry the same seven fields across a Parcel.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

// Campus service data info class
public class CampusServiceListItemData extends ListItemData implements
        Parcelable {

    public int serviceId;
    public String title;
    public String description;
    public String url;
    public int type;
    public int status;
    public int needParam;

    public static final Parcelable.Creator<CampusServiceListItemData> CREATOR = new CampusServiceListItemCreator();

    public static CampusServiceListItemData fromJson(ApiResponse json) {

        CampusServiceListItemData t = new CampusServiceListItemData();
        // Numeric values are read as long and narrowed to int, so a value beyond the int range
        // wraps instead of failing.
        t.serviceId = (int) json.getLong("id");
        t.title = json.getString("title");
        // The description comes from the short key "des", not "description".
        t.description = json.getString("des");
        t.type = (int) json.getLong("type");
        t.url = json.getString("url");
        t.status = (int) json.getLong("status");
        t.needParam = (int) json.getLong("needParam");

        return t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order and types as CampusServiceListItemCreator reads them
        dest.writeInt(serviceId);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeInt(needParam);
    }

}
