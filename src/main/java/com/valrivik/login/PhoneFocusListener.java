/*
 * Shows or hides LoginActivity's single clear icon as focus moves. It appears when the phone field
 * gains focus with text in it and disappears when the code field gains focus; losing focus changes
 * nothing.
 */
package com.valrivik.login;

import android.text.TextUtils;
import android.view.View;

import com.thinkjoy.valrivik.R;

class PhoneFocusListener implements View.OnFocusChangeListener {
   final LoginActivity owner;

   PhoneFocusListener(LoginActivity activity) {
      this.owner = activity;
   }

   public void onFocusChange(View view, boolean hasFocus) {
      switch(view.getId()){
          case R.id.edit_phone_num:
              if (hasFocus && !TextUtils.isEmpty(this.owner.phoneEdit.getText().toString())) {
                  this.owner.cancelView.setVisibility(View.VISIBLE);
              }
              break;
          case R.id.edit_authcode:
              if (hasFocus) {
                  this.owner.cancelView.setVisibility(View.INVISIBLE);
              }
      }
   }
}
