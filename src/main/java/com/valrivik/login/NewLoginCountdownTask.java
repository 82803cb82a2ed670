/*
 * One tick of the get-code countdown for NewLoginFragment; it reschedules itself on emptyHandler
 * each second until the listener's count reaches zero.
 */
package com.valrivik.login;

import com.thinkjoy.valrivik.R;

/**
 * 获取验证码计时实现
 */
class NewLoginCountdownTask implements Runnable {
    final NewLoginClickListener listener;

    NewLoginCountdownTask(NewLoginClickListener clickListener) {
      this.listener = clickListener;
   }

   public void run() {
    //初始化，按钮中的信息->重新获取验证码
      if(this.listener.remainingSeconds == 0) {
         this.listener.owner.getAuthButton.setText(R.string.xml_str_getauthno);
         // At zero the button gets back its original label and the blue colour resource, and the
         // listener is made ready for a new request.
         this.listener.owner.getAuthButton.setTextColor(this.listener.owner.activity.getResources().getColor(R.color.kd15_00b3ff));
         this.listener.counting = false;
         this.listener.remainingSeconds = 60;
         return;
      }
      //获取验证码后开始计时    剩余时间:+this.listener.remainingSeconds--;
      this.listener.owner.getAuthButton.setText(new StringBuilder(String.valueOf(this.listener.remainingSeconds--)).append(this.listener.owner.activity.getString(R.string.xml_str_getauthed)).toString());
      // The grey colour marks the button as counting and is applied again on every tick.
      this.listener.owner.getAuthButton.setTextColor(this.listener.owner.activity.getResources().getColor(R.color.kd15_cacaca));
      this.listener.owner.emptyHandler.postDelayed(this, 1000L);  //一秒后继续倒计时
   }
}
