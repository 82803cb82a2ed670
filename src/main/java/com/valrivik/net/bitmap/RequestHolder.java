/*
 * Holds a request queue and a bitmap cache for teardown; release clears the cache only when a
 * queue is present, and later calls find the queue null and do nothing.
 */
package com.valrivik.net.bitmap;

import android.graphics.Bitmap;

import com.valrivik.net.request.RequestQueue;

public class RequestHolder {
    private RequestQueue executor;
    private ReferenceCache<String, Bitmap> bitmapCache;
    //关闭请求队列并清空缓存
    public void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
            if (bitmapCache != null) {
                bitmapCache.clear();
                bitmapCache = null;
            }
        }
    }
}
