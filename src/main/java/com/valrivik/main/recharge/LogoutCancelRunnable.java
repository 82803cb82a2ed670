/*
 * Runnable constructed with the LogoutCancelListener it belongs to, kept in the final field owner.
 */
package com.valrivik.main.recharge;

/**
 * run() has an empty body; running it changes nothing.
 */
class LogoutCancelRunnable implements Runnable {
    final LogoutCancelListener owner;

    LogoutCancelRunnable(LogoutCancelListener owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
