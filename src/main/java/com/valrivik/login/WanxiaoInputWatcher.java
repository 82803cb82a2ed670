/*
 * One TextWatcher shared by WanxiaoBindFragment's four inputs. For the field that changed, it
 * shows or hides that field's clear icon and records whether the field holds text. The finish
 * button is switched off as soon as any field becomes empty, and switched on only once the watcher
 * has seen all four hold text.
 */
package com.valrivik.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.thinkjoy.valrivik.R;

class WanxiaoInputWatcher implements TextWatcher {
   final WanxiaoBindFragment owner;
   /**
    * The filled flags start false and change only in onTextChanged, so a field that already held
    * text when this watcher was attached counts as empty until it is edited again.
    */
   boolean cardNumFilled;
   boolean passwordFilled;
   boolean idCardFilled;
   boolean authCodeFilled;

   WanxiaoInputWatcher(WanxiaoBindFragment fragment) {
      this.owner = fragment;
      this.cardNumFilled = false;
      this.passwordFilled = false;
      this.idCardFilled = false;
      this.authCodeFilled = false;
   }

   // One watcher serves the four fields, so the edited field is the one holding this text; the
   // cancel icons and the SMS code fill in fields that need not have the focus.
   private int fieldId(CharSequence sequence) {
      for (EditText field : new EditText[] {this.owner.cardNumEdit, this.owner.passwordEdit, this.owner.idCardEdit, this.owner.authCodeEdit}) {
         // Compared by identity, because each EditText passes its own Editable to its watchers.
         if (field.getText() == sequence) {
            return field.getId();
         }
      }
      // Text found in none of the four fields yields NO_ID, which matches no case and goes
      // straight to the final check.
      return View.NO_ID;
   }

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      switch(fieldId(sequence)){
          case R.id.edit_wanxiao_cardnum:
              if (sequence.length() > 0) {
                  this.owner.cancelCardView.setVisibility(View.VISIBLE);
                  this.cardNumFilled = true;
              } else {
                  this.owner.cancelCardView.setVisibility(View.INVISIBLE);
                  // Disabling is needed here because the final check below only ever enables the
                  // button.
                  this.owner.finishButton.setEnabled(false);
                  this.cardNumFilled = false;
              }
              break;

          case R.id.edit_wanxiao_pwd:
              if (sequence.length() > 0) {
                  this.owner.cancelPwdView.setVisibility(View.VISIBLE);
                  this.passwordFilled = true;
              } else {
                  this.owner.cancelPwdView.setVisibility(View.INVISIBLE);
                  this.owner.finishButton.setEnabled(false);
                  this.passwordFilled = false;
              }
              break;
          case R.id.edit_wanxiao_id_cardnum:
              // 输入身份证件号时
              if (sequence.length() > 0) {
                  // 如果输入身份证件号框有值时，则显示取消按钮
                  this.owner.cancelIdView.setVisibility(View.VISIBLE);
                  this.idCardFilled = true;
              } else {
                  // 否则隐藏取消按钮，设置完成按钮不可用
                  this.owner.cancelIdView.setVisibility(View.INVISIBLE);
                  this.owner.finishButton.setEnabled(false);
                  this.idCardFilled = false;
              }
              break;
          case R.id.edit_wanxiao_auth_code_new:
              if (sequence.length() > 0) {
                  // 如果输入验证码框有值时，则显示取消按钮
                  this.owner.cancelAuthView.setVisibility(View.VISIBLE);
                  this.authCodeFilled = true;
              } else {
                  // 否则隐藏取消按钮，设置完成按钮不可用
                  this.owner.cancelAuthView.setVisibility(View.INVISIBLE);
                  this.owner.finishButton.setEnabled(false);
                  this.authCodeFilled = false;
              }
              break;

      }
      // Example: card, password and ID filled with the code empty leaves the button off; typing
      // one digit in the code sets the last flag and turns it on.
      if (this.cardNumFilled && this.passwordFilled && this.idCardFilled && this.authCodeFilled) {
         this.owner.finishButton.setEnabled(true);
      }

   }
}
