package com.valrivik.main.recharge;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrivik.util.bitmap.BitmapUtils;

/**
 * Applies an avatar on the UI thread. It is skipped when the bitmap is null or recycled, or when
 * activity.isFinished() is true.
 */
class AvatarSetRunnable implements Runnable {
    private final Bitmap bitmap;
    private final ImageView view;
    final UserInfoFragment owner;

    AvatarSetRunnable(UserInfoFragment owner, Bitmap bitmap, ImageView view) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.view = view;
    }

    public void run() {
        if (bitmap != null && !bitmap.isRecycled() && !owner.activity.isFinished()) {
            // The previous bitmap is recycled first, so avatarBitmap never holds more than one.
            if (owner.avatarBitmap != null && !owner.avatarBitmap.isRecycled()) {
                owner.avatarBitmap.recycle();
                owner.avatarBitmap = null;
            }

            // The view shows the blurred result, not the delivered bitmap. CENTER_CROP fills the
            // view with it.
            owner.avatarBitmap = BitmapUtils.blur(bitmap, 10);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(owner.avatarBitmap);
        }
    }
}
