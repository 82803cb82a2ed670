// Stand-in for com.koudai.ui.Specil.CirclePageIndicator (koudai widget library): draws one dot
// per page of the project's ViewPager fork, the current page's dot filled, and follows the pager
// as its pages change.
package com.koudai.ui.Specil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.mysupport.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int current;
	private ViewPager.OnPageChangeListener listener;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(Color.WHITE);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 4);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	/** Makes page index the current one. */
	public void a(int index) {
		current = index;
		invalidate();
	}

	/** Follows the pager's page changes from now on. */
	public void setViewPager(ViewPager pager) {
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
				if (listener != null) {
					listener.onPageScrollStateChanged(state);
				}
			}

			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (listener != null) {
					listener.onPageScrolled(position, offset, offsetPixels);
				}
			}

			public void onPageSelected(int index) {
				CirclePageIndicator.this.a(index);
				if (listener != null) {
					listener.onPageSelected(index);
				}
			}
		});
	}

	/** Receives the pager's page changes passed on by this indicator. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (count * radius * 3 + getPaddingLeft() + getPaddingRight());
		int height = (int) (radius * 2 + strokePaint.getStrokeWidth() + getPaddingTop()
				+ getPaddingBottom());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float spacing = radius * 3;
		float left = (getWidth() - count * spacing) / 2 + spacing / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, y, radius, i == current ? fillPaint : strokePaint);
		}
	}
}
