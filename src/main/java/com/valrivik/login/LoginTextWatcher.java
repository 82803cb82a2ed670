/*
 * Keeps LoginActivity's clear icon and login button in step with the two input fields on every
 * text change.
 */
package com.valrivik.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginTextWatcher implements TextWatcher {
   final LoginActivity owner;

   LoginTextWatcher(LoginActivity activity) {
      this.owner = activity;
   }

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      // The clear icon follows the phone field only, whichever field changed.
      if(this.owner.phoneEdit.getText().length() > 0) {
         this.owner.cancelView.setVisibility(View.VISIBLE);
      } else {
         this.owner.cancelView.setVisibility(View.INVISIBLE);
      }

      // The login button is disabled only when both fields are empty: phone "" and code "12" still
      // enables it.
      if(this.owner.phoneEdit.getText().length() <= 0 && this.owner.authCodeEdit.getText().length() <= 0) {
         this.owner.loginButton.setEnabled(false);
      } else {
         this.owner.loginButton.setEnabled(true);
      }
   }
}
