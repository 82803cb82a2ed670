/*
 * Forwards every content change, self-caused or not, as a what=0 message to NewLoginFragment's
 * authCodeHandler, which then reads the code and submits the login.
 */
package com.valrivik.login;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

class NewLoginSmsObserver extends ContentObserver {
    final NewLoginFragment owner;

   NewLoginSmsObserver(NewLoginFragment fragment, Handler handler) {
      super(handler);
      this.owner = fragment;
   }

   public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      Message message = Message.obtain();
      message.what = 0;
      this.owner.authCodeHandler.sendMessage(message);
   }
}
