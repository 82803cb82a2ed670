/*
 * Countdown tick for WanxiaoBindFragment's get-code view, run on countdownHandler every second. It
 * shows the remaining seconds in grey and decrements them. At zero it restores the label and blue
 * colour, clears counting and resets the count to 60, ending the chain.
 */
package com.valrivik.login;

import com.thinkjoy.valrivik.R;

class WanxiaoCountdownTask implements Runnable {
   final WanxiaoClickListener listener;

   WanxiaoCountdownTask(WanxiaoClickListener clickListener) {
      this.listener = clickListener;
   }

   public void run() {
      if(this.listener.remainingSeconds == 0) {
         this.listener.owner.getAuthView.setText(R.string.xml_str_getauthno);
         this.listener.owner.getAuthView.setTextColor(this.listener.owner.hostActivity.getResources().getColor(R.color.kd15_00b3ff));
         this.listener.counting = false;
         this.listener.remainingSeconds = 60;
         return;
      }

      // With 60 at the start the text reads 60, 59 … 1, about a minute in all.
      this.listener.owner.getAuthView.setText(new StringBuilder(String.valueOf(this.listener.remainingSeconds--)).append(this.listener.owner.hostActivity.getString(R.string.xml_str_getauthed)).toString());
      this.listener.owner.getAuthView.setTextColor(this.listener.owner.hostActivity.getResources().getColor(R.color.kd15_cacaca));
      this.listener.owner.countdownHandler.postDelayed(this, 1000L);
   }
}
