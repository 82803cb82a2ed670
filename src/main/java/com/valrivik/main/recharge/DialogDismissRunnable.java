/*
 * Hides the fragment's loading dialog when run, and does nothing while that dialog is null.
 */
package com.valrivik.main.recharge;

class DialogDismissRunnable implements Runnable {
  final RechargeFragment fragment;

  DialogDismissRunnable(RechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(fragment.loadingDialog != null) {
      fragment.loadingDialog.hide();
    }
  }
}
