package com.valrivik.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrivik.util.bitmap.BitmapUtils;

class SetImageRunnable implements Runnable {
	final HomeFragment fragment;
	private final Bitmap bitmap;
	private final ImageView imageView;

	SetImageRunnable(HomeFragment fragment, Bitmap bitmap, ImageView imageView) {
		this.fragment = fragment;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		// Skips a missing or recycled bitmap, and skips when fragment.activity.isFinished() is true. The
		// previous header bitmap is recycled before it is replaced, so only one processed bitmap
		// is held.
		if (bitmap != null && !bitmap.isRecycled() && !fragment.activity.isFinished()) {
			if (null != fragment.headerBitmap) {
				if (!fragment.headerBitmap.isRecycled()) {
					fragment.headerBitmap.recycle();

				}
				fragment.headerBitmap = null;
			}

			fragment.headerBitmap = BitmapUtils.blur(bitmap, 40);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(fragment.headerBitmap);
		}
	}
}
