package com.valrivik.main.recharge;

/**
 * run() has an empty body; running it changes nothing.
 */
class EmptyRunnable2 implements Runnable {
    final LogoutCancelListener owner;

    EmptyRunnable2(LogoutCancelListener owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
