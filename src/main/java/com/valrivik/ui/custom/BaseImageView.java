/*
 * An ImageView that draws its drawable clipped to a shape mask supplied by subclasses through
 * getBitmap. onDraw renders the drawable into an offscreen bitmap the size of the view and keeps
 * only the pixels under the mask's opaque areas. The result is cached through a weak reference and
 * reused until invalidate clears it or it is garbage-collected. invalidate also recycles the mask,
 * so both are rebuilt on the next draw. In the layout editor it falls back to plain ImageView
 * drawing.
 */
package com.valrivik.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView {

	private static final String logTag = BaseImageView.class.getSimpleName();
	
	/**
	 * DST_IN keeps destination pixels only where the source has alpha, so the mask's transparent
	 * areas erase the drawable.
	 */
	private static final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	
	protected Context context;
	
	private Paint paint;
	
	/**
	 * Weakly held, so under memory pressure the bitmap can be collected; onDraw then rebuilds it.
	 */
	private WeakReference<Bitmap> cachedBitmapRef;

	private Bitmap maskBitmap;

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) { 
    	
		this.context = context;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	
	}	
	
	@Override
	public void invalidate() {
		cachedBitmapRef = null;
		if (maskBitmap != null) {
			// A recycled mask is caught by the isRecycled check in onDraw and requested again from
			// getBitmap.
			maskBitmap.recycle();
		}
		super.invalidate();
	}
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
		if(isInEditMode()) {
			super.onDraw(canvas);
		} else {
			
			// The layer is restored in the finally block, so the canvas save count stays balanced
			// even when drawing throws.
			int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			
			try {
				
				Bitmap cachedBitmap = null;
				if(cachedBitmapRef != null) {
					cachedBitmap = cachedBitmapRef.get();
				}
				
				if(cachedBitmap == null || cachedBitmap.isRecycled()) {
					Drawable drawable = getDrawable();
					if(drawable != null) {
						// With a zero width or height this throws; the catch below logs the error
						// and nothing is drawn for that frame.
						cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
						Canvas drawCanvas = new Canvas(cachedBitmap);
						
						drawable.setBounds(0,0, drawCanvas.getWidth(), drawCanvas.getHeight());
						drawable.draw(drawCanvas);
						
						if(maskBitmap == null || maskBitmap.isRecycled()) {
							maskBitmap = getBitmap();
						}
						
						// reset drops any earlier xfermode and flags before the mask pass.
						paint.reset();
						paint.setFilterBitmap(false);
						paint.setXfermode(clearMode);
						drawCanvas.drawBitmap(maskBitmap, 0, 0, paint);

						cachedBitmapRef = new WeakReference<Bitmap>(cachedBitmap);
					}
				}
				
				if(cachedBitmap != null) {
					// Clearing the xfermode makes the masked bitmap composite normally onto the
					// view.
					paint.setXfermode(null);
					canvas.drawBitmap(cachedBitmap, 0, 0, paint);
				}
				
			} catch (Exception e) {
				System.gc();
				Log.e(logTag, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
			} finally {
				canvas.restoreToCount(sc);
			}
		}
	}

	/**
	 * Must return a bitmap at least the size of the view, with opaque pixels where the image
	 * should show. It is called only when no mask exists or the old one was recycled.
	 */
	public abstract Bitmap getBitmap();
}
