/*
 * Picks an inSampleSize for BitmapFactory from image bounds already decoded into options.
 */
package com.valrivik.util.cache;

import android.graphics.BitmapFactory;

public class BitmapSampler {
	/** The largest power of two that keeps the decoded image at least w by h. */
	public static int computeSampleSize(BitmapFactory.Options options, int w, int h) {
		int sample = 1;
		// Doubles while half the current scale still fits: a 1000 by 800 image with w and h of 200
		// goes to 2, then to 4 (250 by 200), and stops because 125 < 200.
		while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
			sample *= 2;
		}
		return sample;
	}
}
