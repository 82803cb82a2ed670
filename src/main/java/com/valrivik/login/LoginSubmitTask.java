/*
 * Submits the card login for LoginActivity, then stores the entered code and phone and logs an
 * analytics event that it flushes at once.
 */
package com.valrivik.login;

import android.text.TextUtils;

import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

class LoginSubmitTask implements Runnable {
   final LoginActivity owner;

   LoginSubmitTask(LoginActivity activity) {
      this.owner = activity;
   }

   public void run() {
      // The code is re-read from the field, but phoneNumber is the value captured by the last
      // click in LoginClickListener.
      this.owner.authCode = this.owner.authCodeEdit.getText().toString().trim();
      // Without a stored token the request sends an empty password, card number and campus code
      // and a null token. With one, it sends the stored values, with every single quote removed
      // from the campus code.
      if(TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
         this.owner.loginRequest.submitCardLogin(this.owner.phoneNumber, "", this.owner.authCode, "", "", this.owner.requestHandler, null);
      } else {
         this.owner.loginRequest.submitCardLogin(this.owner.phoneNumber, SettingsStore.getInstance().getPwd(), this.owner.authCode, SettingsStore.getInstance().getCardNo(), SettingsStore.getInstance().getCollagecode().replaceAll("'", ""), this.owner.requestHandler, SettingsStore.getInstance().getToken());
      }

      SettingsStore.getInstance().setCheckCode(this.owner.authCode);
      SettingsStore.getInstance().setPhone(this.owner.phoneNumber);
      MobclickAgent.onEvent(this.owner.context, this.owner.getString(R.string.xml_str_youmeng_login));
      MobclickAgent.flush(this.owner.context);
   }
}
