/*
 * Receives account replies sent by MeFragment.refreshUser and onHiddenChanged. It either shows
 * error text through the activity or passes parsed UserData to MeFragment.showUserData.
 */
package com.valrivik.main;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.UserData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class UserInfoHandler extends Handler {

    final MeFragment fragment;

    UserInfoHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast before the switch, so every message sent here must carry a ResponseData.
        ResponseData responseData = (ResponseData) msg.obj;
        // 997 和 999 带回错误信息，998 带回用户数据
        switch (msg.arg2) {
            case 997:
            case 999: {
                String errorMessage = (String) responseData.data;
                fragment.activity.showMessage(errorMessage);
                break;

            }
            case 998:

                // Both accepted what codes treat the data as UserData and end in showUserData. Any
                // other what is ignored, as is any other arg2.
                switch (msg.what) {
                    case 119:
                        UserData data = (UserData) responseData.data;
                        fragment.showUserData(data);
                        break;
                    case 155:
                        fragment.showUserData((UserData) responseData.data);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }
}
