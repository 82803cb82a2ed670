package com.valrivik.login;

import android.os.Handler;
import android.text.TextUtils;

import com.valrivik.config.SettingsStore;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

class LoginSubmitTask implements Runnable {
   final LoginActivity owner;

   LoginSubmitTask(LoginActivity activity) {
      this.owner = activity;
   }

   public void run() {
      this.owner.authCode = this.owner.authCodeEdit.getText().toString().trim();
      if(TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
         this.owner.loginRequest.submitCardRequest(this.owner.phoneNumber, "", this.owner.authCode, "", "", this.owner.requestHandler, (String)null);
      } else {
         String cardNo = SettingsStore.getInstance().getCardNo();
         CampusRequests request = this.owner.loginRequest;
         String phone = this.owner.phoneNumber;
         String pwd = SettingsStore.getInstance().getPwd();
         String code = this.owner.authCode;
         String collegeCode = SettingsStore.getInstance().getCollagecode().replaceAll("'", "");
         Handler handler = this.owner.requestHandler;
         String token = SettingsStore.getInstance().getToken();
         request.submitCardRequest(phone, pwd, code, cardNo, collegeCode, handler, token);
      }

      SettingsStore.getInstance().setCheckCode(this.owner.authCode);
      SettingsStore.getInstance().setPhone(this.owner.phoneNumber);
      MobclickAgent.onEvent(this.owner.context, this.owner.getString(R.string.xml_str_youmeng_login));
      MobclickAgent.flush(this.owner.context);
   }
}
