/*
 * Runs the get-code countdown for LoginActivity. Each run shows the listener's remaining seconds
 * on the button, decrements the count and reposts itself one second later on the owner's
 * countdownHandler. At zero it restores the button label, clears counting and resets the count to
 * 60, which ends the chain.
 */
package com.valrivik.login;

import com.thinkjoy.valrivik.R;

class AuthCountdownTask implements Runnable {
   final LoginClickListener listener;

   AuthCountdownTask(LoginClickListener clickListener) {
      this.listener = clickListener;
   }

   public void run() {
      if(this.listener.remainingSeconds == 0) {
         this.listener.owner.getAuthButton.setText(R.string.xml_str_getauthno);
         this.listener.counting = false;
         this.listener.remainingSeconds = 60;
         return;
      }

      // The post-decrement shows the value before it drops, so a start of 60 reads 60, 59 … 1, and
      // the run after 1 finds 0.
      this.listener.owner.getAuthButton.setText(new StringBuilder(String.valueOf(this.listener.remainingSeconds--)).append(this.listener.owner.getString(R.string.xml_str_getauthed)).toString());
      this.listener.owner.countdownHandler.postDelayed(this, 1000L);
   }
}
