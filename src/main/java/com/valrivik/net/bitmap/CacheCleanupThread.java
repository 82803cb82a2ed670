/*
 * Runs both disk cleanups on its own thread, letting BitmapLoader start them from the main thread
 * without blocking it.
 */
package com.valrivik.net.bitmap;

class CacheCleanupThread extends Thread {
    final BitmapLoader owner;

    CacheCleanupThread(BitmapLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        BitmapFileTools.trimCache(BitmapLoader.cachePrefix);
        BitmapFileTools.deleteExpired(BitmapLoader.cachePrefix);
    }
}
