/*
 * Runnable holding the CancelLossListener that created it; its run method does nothing.
 */
package com.valrivik.main.recharge;

final class EmptyTask implements Runnable {
    final CancelLossListener owner;

    EmptyTask(CancelLossListener listener) {
        this.owner = listener;
    }

    public void run() {
    }
}
