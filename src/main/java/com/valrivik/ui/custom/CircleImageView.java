/*
 * A circular variant of BaseImageView whose mask is an anti-aliased oval filling the view, so the
 * image shows only inside the inscribed ellipse, which is a circle when the view is square.
 */
package com.valrivik.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

	
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public static Bitmap createCircleBitmap(int width, int height) {

		// A new ARGB_8888 bitmap starts fully transparent, so everything outside the oval masks
		// the image away.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(bitmap);
		
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Only alpha counts under DST_IN; opaque black marks the area that is kept.
		paint.setColor(Color.BLACK);

		maskCanvas.drawOval(new RectF(0, 0, width, height), paint);

		return bitmap;
	}
	

	@Override
	public Bitmap getBitmap() {
		// The mask takes the view's size at the moment it is requested.
		return createCircleBitmap(getWidth(), getHeight());
	}
	
}
