/*
 * School list entry holding a college's name, code, web address, update address and version name.
 * Each is copied from its matching lowercase key and parceled as five strings in declaration
 * order.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

/**
 * 校园列表中学校名称
 */
public class MySchNameItemData extends ListItemData implements Parcelable {

    public String collegeName;  // collagename
    public String collegeCode;  // collagecode
    public String collegeUrl;   // collageurl
    public String updateUrl;    // updateurl
    public String versionName;  // versionname

    public static MySchNameItemData parse(ApiResponse res) {
        MySchNameItemData data = new MySchNameItemData();

        // The keys must match the server's spelling as written here, for example "collagename" for
        // collegeName, so a renamed field leaves its key unchanged.
        data.collegeName = res.getString("collagename");
        data.collegeCode = res.getString("collagecode");
        data.collegeUrl = res.getString("collageurl");
        data.updateUrl = res.getString("updateurl");
        data.versionName = res.getString("versionname");

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is name, code, college URL, update URL, version, and any reader must
        // follow the same order.
        parcel.writeString(collegeName);
        parcel.writeString(collegeCode);
        parcel.writeString(collegeUrl);
        parcel.writeString(updateUrl);
        parcel.writeString(versionName);
    }

    public static final Creator<MySchNameItemData> CREATOR = new MySchNameItemDataCreator();
}
