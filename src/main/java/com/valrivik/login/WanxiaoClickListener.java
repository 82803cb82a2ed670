/*
 * Dispatches clicks on WanxiaoBindFragment's form. These are the clear icons for the card number,
 * password, ID and code fields, the get-code button that starts a countdown, and the finish button
 * that starts the bind.
 */
package com.valrivik.login;

import android.view.View;

import com.thinkjoy.valrivik.R;

class WanxiaoClickListener implements View.OnClickListener {
   final WanxiaoBindFragment owner;
   /**
    * Read, decremented and reset by WanxiaoCountdownTask.
    */
   int remainingSeconds;
   boolean counting;

   WanxiaoClickListener(WanxiaoBindFragment fragment) {
      this.owner = fragment;
      this.remainingSeconds = 60;
      this.counting = false;
   }

   public void onClick(View view) {
      owner.authCode = owner.authCodeEdit.getText().toString().trim();
      switch(view.getId()){
          case R.id.iv_wanxiao_cancel01:
              this.owner.cardNumEdit.setText("");
              break;
          case R.id.iv_wanxiao_cancel02:
              this.owner.passwordEdit.setText("");
              break;
          case R.id.iv_wanxiao_cancel03:
              this.owner.idCardEdit.setText("");
              break;
          case R.id.bn_wanxiaogetauth_new:
              // 点击获取验证码，即相当于请求获取验证码
              if (!this.counting) {
                  // No input is checked before the code request; only a running countdown blocks
                  // it.
                  this.owner.requestAuthCode();
                  this.owner.registerSmsObserver();
                  this.owner.countdownHandler.post(new WanxiaoCountdownTask(this)); // 开始倒计时
                  this.counting = true; // 倒计时中，不能重复获取验证码
              }

              break;
          case R.id.iv_wanxiaocancel02_new:
              this.owner.authCodeEdit.setText("");
              break;
          case R.id.bn_wanxiao_finishmodifi:
              // The password, card number and ID are trimmed here; authCode was already refreshed
              // at the top of onClick.
              this.owner.startBind(this.owner.passwordEdit.getText().toString().trim(), this.owner.cardNumEdit.getText().toString().trim(), this.owner.idCardEdit.getText().toString().trim());
              break;
      }
   }
}
