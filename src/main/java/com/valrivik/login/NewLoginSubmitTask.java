/*
 * Login submission run by the fragment's TaskScheduler. It sends the entered phone and code
 * through loginApi.submitLogin, with the reply going to resultHandler, then stores the code and
 * phone and records and flushes an analytics event.
 */
package com.valrivik.login;

import android.text.TextUtils;

import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

class NewLoginSubmitTask implements Runnable {
    final NewLoginFragment owner;

    NewLoginSubmitTask(NewLoginFragment fragment) {
      this.owner = fragment;
   }

   public void run() {
       //get authcode
      this.owner.authCode = this.owner.authCodeEdit.getText().toString().trim();
      // 判断token是否为空
      if(TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
          //token isn't exist
          this.owner.loginApi.submitLogin(this.owner.phoneNumber, "", this.owner.authCode, "", "", this.owner.resultHandler, null);
      } else {
          //token is exist,apply val CardNo for submitLogin
          this.owner.loginApi.submitLogin(this.owner.phoneNumber, SettingsStore.getInstance().getPwd(), this.owner.authCode, SettingsStore.getInstance().getCardNo(), SettingsStore.getInstance().getCollagecode().replaceAll("'", ""), this.owner.resultHandler, SettingsStore.getInstance().getToken());
      }

      // Stored right after submitting and before any reply, so a failed login still keeps them;
      // the saved phone is what onActivityCreated puts back next time.
      SettingsStore.getInstance().setCheckCode(this.owner.authCode);
      SettingsStore.getInstance().setPhone(this.owner.phoneNumber);
      // Flushing straight after the event sends it now rather than in a later batch.
      MobclickAgent.onEvent(this.owner.context, this.owner.activity.getString(R.string.xml_str_youmeng_login));
      MobclickAgent.flush(this.owner.context);
   }
}
