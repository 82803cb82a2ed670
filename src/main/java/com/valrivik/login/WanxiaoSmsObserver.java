/*
 * On every change of the observed content, sends a what=0 message to WanxiaoBindFragment's
 * codeHandler, whatever selfChange is. The Handler passed in sets the thread onChange runs on.
 */
package com.valrivik.login;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

/**
 * 短信库变化时通知 owner 读取验证码
 */
class WanxiaoSmsObserver extends ContentObserver {
   final WanxiaoBindFragment owner;

   WanxiaoSmsObserver(WanxiaoBindFragment fragment, Handler handler) {
      super(handler);
      this.owner = fragment;
   }

   public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      Message message = Message.obtain();
      message.what = 0;
      this.owner.codeHandler.sendMessage(message);
   }
}
