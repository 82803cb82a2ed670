package com.valrivik.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valrivik.util.bitmap.BitmapUtils;

/**
 * Applies a loaded avatar on the UI thread. It is posted from MeFragment.updataMessage.
 */
class AvatarTask implements Runnable {

    final MeFragment outer;
    private final Bitmap bitmap;
    private final ImageView view;

    AvatarTask(MeFragment meFragment, Bitmap bitmap, ImageView view) {
        this.outer = meFragment;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void run() {
        // A null or recycled source bitmap, or a finished activity, leaves the view unchanged.
        if (bitmap != null && !bitmap.isRecycled()
                && !outer.activity.isFinished()) {
            // The previous transformed bitmap is recycled before replacement, so the fragment
            // holds at most one.
            if (outer.avatarBitmap != null
                    && !outer.avatarBitmap.isRecycled()) {
                outer.avatarBitmap.recycle();
                outer.avatarBitmap = null;
            }
            outer.avatarBitmap = BitmapUtils.blur(bitmap,
                    10);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The transformed copy is drawn as the view background, not the source bitmap.
            BitmapDrawable drawable = new BitmapDrawable(outer.avatarBitmap);
            view.setBackgroundDrawable(drawable);

        }
    }
}
