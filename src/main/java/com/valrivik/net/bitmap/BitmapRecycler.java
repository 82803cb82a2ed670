/*
 * Recycles each still-live bitmap that ReferenceCache reports as removed; null or already recycled
 * values are skipped, so repeat notifications do nothing.
 */
package com.valrivik.net.bitmap;

import android.graphics.Bitmap;

/**
 * 用以实现Bitmap的管理,在管理相关对象的时候必须释放有关的资源
 */
class BitmapRecycler implements ReferenceCache.RemovalListener<String, Bitmap> {
    final BitmapLoader owner;

    BitmapRecycler(BitmapLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoved(String key, Bitmap value) {
        if (value != null && !value.isRecycled()) {
            value.recycle();
        }
    }
}
