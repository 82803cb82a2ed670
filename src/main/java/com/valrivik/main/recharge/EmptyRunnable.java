/*
 * No-op Runnable holding a reference to the cancel listener that created it.
 */
package com.valrivik.main.recharge;

class EmptyRunnable implements Runnable {
    final NetRechargeCancelListener owner;
    EmptyRunnable(final NetRechargeCancelListener listener) {
        owner = listener;
    }
    @Override
    public void run() {

    }
}
