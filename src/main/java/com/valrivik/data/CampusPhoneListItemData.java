/*
 * Holds one phone directory entry and makes it Parcelable. fromJson fills only title and number;
 * name and typeId are set afterwards by CampusPhoneListData.parse from the entry's group.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

// Campus phone data info class
public class CampusPhoneListItemData extends ListItemData implements
        Parcelable {

    public String name;

    public String number;
    public String title;
    public int typeId;

    public static final Parcelable.Creator<CampusPhoneListItemData> CREATOR = new CampusPhoneListItemCreator();

    public static CampusPhoneListItemData fromJson(ApiResponse json) {

        CampusPhoneListItemData t = new CampusPhoneListItemData();
        t.title = json.getString("title");
        t.number = json.getString("number");

        return t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, number, title and typeId in the order CampusPhoneListItemCreator reads them
     * back; change both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(title);
        dest.writeInt(typeId);
    }

}
