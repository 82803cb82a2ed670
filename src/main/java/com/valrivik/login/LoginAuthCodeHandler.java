/*
 * Handler for LoginActivity: on message 0 it reads an SMS code through ActivityHelper, fills the
 * code field and starts login.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.util.helper.ActivityHelper;

class LoginAuthCodeHandler extends Handler {
   final LoginActivity owner;

   LoginAuthCodeHandler(LoginActivity activity) {
      this.owner = activity;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         try {
            this.owner.authCode = ActivityHelper.readSmsCode(this.owner, "", String.valueOf(6));
            this.owner.authCodeEdit.setText(this.owner.authCode);
            this.owner.startLoginRequest();
         } catch (Exception e) {
            return;
         }
      default:
      }
   }
}
