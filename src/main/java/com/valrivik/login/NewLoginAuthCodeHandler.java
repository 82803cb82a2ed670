/*
 * Runs when NewLoginSmsObserver reports a change in the SMS store. It reads a code through
 * ActivityHelper.readSmsCode, puts it in the code field and submits the login at once.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.util.helper.ActivityHelper;

class NewLoginAuthCodeHandler extends Handler {
    final NewLoginFragment owner;

    NewLoginAuthCodeHandler(NewLoginFragment fragment) {
       this.owner = fragment;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                try {
                    // Called with the activity, an empty string and "6"; if reading throws, the
                    // field and the login are left untouched.
                    this.owner.authCode = ActivityHelper.readSmsCode(this.owner.activity, "", String.valueOf(6));
                    this.owner.authCodeEdit.setText(this.owner.authCode);
                    this.owner.requestLogin();
                } catch (Exception e) {
                }
            default:
        }
    }
}
