/*
 * Handles LoginActivity's clicks on the phone clear icon, the login button and the get-code
 * button. It also holds the countdown state that AuthCountdownTask reads, decrements and resets.
 */
package com.valrivik.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

class LoginClickListener implements View.OnClickListener {
   final LoginActivity owner;
   /**
    * Seconds left in the current code countdown; AuthCountdownTask puts it back to 60 when it
    * reaches zero.
    */
   int remainingSeconds;
   /**
    * True while a countdown runs, so repeated taps on the get-code button send no further
    * requests.
    */
   boolean counting;

   LoginClickListener(LoginActivity activity) {
      this.owner = activity;
      this.remainingSeconds = 60;
      this.counting = false;
   }

   public void onClick(View view) {
      // Both fields are read and trimmed on every click, so the owner's phoneNumber and authCode
      // match the screen before any branch or the later submit task uses them.
      this.owner.authCode = this.owner.authCodeEdit.getText().toString().trim();
      this.owner.phoneNumber = this.owner.phoneEdit.getText().toString().trim();
      switch(view.getId()){
          case R.id.iv_cancel01:
              this.owner.phoneEdit.setText("");
              return;
          case R.id.bn_login:
              // An empty phone only hides the keyboard and a malformed number shows a toast. A
              // code that is empty, or that still contains an inner space (trim removes only the
              // ends), shows a toast; any other code starts the login.
              if (!TextUtils.isEmpty(this.owner.phoneNumber)) {
                  if (!ActivityHelper.isMobileNumber(this.owner.phoneNumber)) {
                      Toast.makeText(this.owner, R.string.xml_str_login_code, Toast.LENGTH_LONG).show();
                  } else if (!this.owner.authCode.contains(" ") && !"".equals(this.owner.authCode)) {
                      this.owner.startLoginRequest();
                  } else {
                      Toast.makeText(this.owner, R.string.xml_str_login_code_1, Toast.LENGTH_LONG).show();
                      ActivityHelper.hideKeyboard(view);
                  }
              } else {
                  ActivityHelper.hideKeyboard(view);
              }
              return;
          case R.id.text_getauth:
              if (!ActivityHelper.isMobileNumber(this.owner.phoneNumber)) {
                  Toast.makeText(this.owner, R.string.xml_str_login_code, Toast.LENGTH_LONG).show();
              } else if (!this.counting) {
                  // Requests the code, starts watching the SMS store, then starts the countdown;
                  // counting is set here and cleared only by AuthCountdownTask at zero.
                  this.owner.requestAuthCode();
                  this.owner.registerSmsObserver();
                  this.owner.countdownHandler.post(new AuthCountdownTask(this));
                  this.counting = true;
              }
      }
   }

}
