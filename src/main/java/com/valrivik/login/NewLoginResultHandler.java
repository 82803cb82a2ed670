/*
 * Receives replies for NewLoginFragment's API calls. arg2 997 or 999 carries a String, shown as a
 * toast through the host activity, after which the pending login is released. arg2 998 with what
 * 138 carries LoginData, handed to the fragment through dispatchLoginData.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.ResponseHandler;

/**
 *登录后返回结果
 */
class NewLoginResultHandler extends Handler {
        final NewLoginFragment owner;

        NewLoginResultHandler(NewLoginFragment fragment) {
            this.owner = fragment;
        }

        public void handleMessage(Message message) {
            ResponseHandler.ResponseData response = (ResponseHandler.ResponseData)message.obj;
            // Any other arg2, or 998 with another what, passes through with no effect.
            switch(message.arg2){
                case 997:
                case 999:
                    this.owner.activity.showToast((String)response.data);
                    this.owner.cancelPendingRequest();
                    break;
                case 998:
                    switch(message.what){
                        case 138:
                            NewLoginFragment.dispatchLoginData(this.owner, (LoginData)response.data);
                            return;
                    }
            }
        }
    }
