/*
 * Task body given to BaitiaoFragment's scheduler; its run() does nothing.
 */
package com.valrivik.main.recharge;

class BaitiaoLoadRunnable implements Runnable {
    final BaitiaoFragment owner;

    BaitiaoLoadRunnable(BaitiaoFragment owner) {
        this.owner = owner;
    }

    public void run() {
    }
}
