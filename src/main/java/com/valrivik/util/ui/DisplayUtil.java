/*
 * Converts dp to whole pixels using the display density.
 */
package com.valrivik.util.ui;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DisplayUtil {

	public static int dpToPx(float dp, Context context) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
		// 1.5 is 4.5, so the result is 5 rather than 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(float dp, Context context) { return dpToPx(dp, context); }
	public static int dip2px(float dp, Context context) { return dpToPx(dp, context); }
}
