/*
 * A Runnable bound to a CancelClickListener; its run method has an empty body.
 */
package com.valrivik.main.recharge;

class DismissTask implements Runnable {

    final CancelClickListener owner;

    DismissTask(CancelClickListener cancelClickListener) {
        this.owner = cancelClickListener;
    }

    public void run() {
    }
}
