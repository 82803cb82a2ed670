/*
 * Runs on the UI thread after an avatar bitmap arrives. It swaps MeFragment's shared avatarBitmap
 * for a blurred copy and sets that copy as the view's background. MeFragment.updataMessage posts
 * it, and MeFragment.onDestroyView recycles the same field.
 */
package com.valrivik.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valrivik.util.bitmap.BitmapUtils;

class AvatarTask implements Runnable {

    final MeFragment fragment;
    private final Bitmap bitmap;
    private final ImageView view;

    AvatarTask(MeFragment fragment, Bitmap bitmap, ImageView view) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void run() {
        // Does nothing if the delivered bitmap is null or recycled, or if the activity reports it
        // is finished.
        if (bitmap != null && !bitmap.isRecycled()
                && !fragment.activity.isFinished()) {
            // The previous blurred copy is recycled before being replaced, so repeated avatar
            // loads don't keep old bitmaps.
            if (fragment.avatarBitmap != null
                    && !fragment.avatarBitmap.isRecycled()) {
                fragment.avatarBitmap.recycle();
                fragment.avatarBitmap = null;
            }
            fragment.avatarBitmap = BitmapUtils.blur(bitmap,
                    10);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapDrawable drawable = new BitmapDrawable(fragment.avatarBitmap);
            view.setBackgroundDrawable(drawable);

        }
    }
}
