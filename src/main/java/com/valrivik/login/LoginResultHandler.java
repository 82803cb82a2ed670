/*
 * Receives LoginActivity's network replies and dispatches on message.arg2. Codes 997 and 999 carry
 * a String, shown as a toast before the loading view is dismissed; code 998 with what 101 carries
 * the LoginData passed to handleLoginData.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.ResponseHandler;

class LoginResultHandler extends Handler {
   final LoginActivity owner;

   LoginResultHandler(LoginActivity activity) {
      this.owner = activity;
   }

   public void handleMessage(Message message) {
      ResponseHandler.ResponseData response = (ResponseHandler.ResponseData)message.obj;
      // Any other arg2, or 998 with another what, passes through with no effect.
      switch(message.arg2){
          case 997:
          case 999:
              this.owner.showToast((String)response.data);
              this.owner.dismissLoading();
              break;
          case 998:
              switch(message.what){
                  case 101:
                      this.owner.handleLoginData((LoginData)response.data);
                      return;
              }
      }
   }
}
