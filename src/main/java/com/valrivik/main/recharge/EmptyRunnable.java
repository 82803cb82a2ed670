package com.valrivik.main.recharge;

/**
 * Its run method is empty; it only keeps a reference to its cancel listener.
 */
class EmptyRunnable implements Runnable {
    final CancelClickListener2 owner;
    EmptyRunnable(final CancelClickListener2 runnable) {
        owner = runnable;
    }
    @Override
    public void run() {

    }
}
