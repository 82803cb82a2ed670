/*
 * Back button handler for WanxiaoBindFragment: hides the soft keyboard first, then hands the press
 * to the host activity's onBackPressed.
 */
package com.valrivik.login;

import android.view.View;

import com.valrivik.util.helper.ActivityHelper;

class WanxiaoBackClickListener implements View.OnClickListener {
   final WanxiaoBindFragment owner;

   WanxiaoBackClickListener(WanxiaoBindFragment fragment) {
      this.owner = fragment;
   }

   public void onClick(View view) {
      ActivityHelper.hideSoftInput(owner.hostActivity);
      this.owner.hostActivity.onBackPressed();
   }
}
