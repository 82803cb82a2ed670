package com.valrivik.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrivik.util.bitmap.BitmapUtils;

class SetImageRunnable implements Runnable {
	final HomeFragment activity;
	private final Bitmap bitmap;
	private final ImageView imageView;

	SetImageRunnable(HomeFragment act, Bitmap bm, ImageView im) {
		activity = act;
		bitmap = bm;
		imageView = im;
	}

	@Override
	public void run() {
		// Skips a missing or recycled bitmap, and skips when activity.activity.isFinished() is true. The
		// previous header bitmap is recycled before it is replaced, so only one processed bitmap
		// is held.
		if (bitmap != null && !bitmap.isRecycled() && !activity.activity.isFinished()) {
			if (null != activity.headerBitmap) {
				if (!activity.headerBitmap.isRecycled()) {
					activity.headerBitmap.recycle();

				}
				activity.headerBitmap = null;
			}

			activity.headerBitmap = BitmapUtils.blur(bitmap, 40);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(activity.headerBitmap);
		}
	}
}
