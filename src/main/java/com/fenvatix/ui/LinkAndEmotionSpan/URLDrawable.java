/*
 * Wraps a replaceable inner drawable: draw stretches whichever one is current over this drawable's
 * own bounds, so the bounds set on this object decide the size of both the placeholder and the
 * loaded image.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Placeholder for an image of the text that is still loading; setDrawable swaps in the loaded
 * image, drawn within this drawable's bounds.
 */
public class URLDrawable extends Drawable {

	private Drawable drawable;

	public URLDrawable(Drawable defaultDrawable) {
		drawable = defaultDrawable;
	}

	/**
	 * @param isNative the image came from a local path rather than the network
	 */
	public void setDrawable(Drawable drawable, boolean isNative) {
		this.drawable = drawable;
		// Asks the drawable's callback, normally the host view, to redraw so the new image shows.
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			// Bounds are copied on every draw, so a swapped-in image fits without extra set-up.
			drawable.setBounds(getBounds());
			drawable.draw(canvas);
		}
	}

	/**
	 * Alpha and color filter are not passed on to the inner drawable.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
