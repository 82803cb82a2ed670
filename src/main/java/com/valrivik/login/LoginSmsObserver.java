/*
 * Turns any change in the observed content into a what=0 message on LoginActivity's smsHandler,
 * whatever selfChange is; the Handler given to the constructor sets the thread onChange runs on.
 */
package com.valrivik.login;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

class LoginSmsObserver extends ContentObserver {
   final LoginActivity owner;

   LoginSmsObserver(LoginActivity activity, Handler handler) {
      super(handler);
      this.owner = activity;
   }

   public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      Message message = Message.obtain();
      message.what = 0;
      this.owner.smsHandler.sendMessage(message);
   }
}
