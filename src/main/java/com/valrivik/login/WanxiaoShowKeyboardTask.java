/*
 * TimerTask that asks the input method manager to show the soft keyboard for WanxiaoBindFragment's
 * card number field with flags 0; it runs on the Timer's thread.
 */
package com.valrivik.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class WanxiaoShowKeyboardTask extends TimerTask {
   final WanxiaoBindFragment owner;

   WanxiaoShowKeyboardTask(WanxiaoBindFragment fragment) {
      this.owner = fragment;
   }

   public void run() {
      ((InputMethodManager)this.owner.cardNumEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.owner.cardNumEdit, 0);
   }
}
