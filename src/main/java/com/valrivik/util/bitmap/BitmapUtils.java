/*
 * blur copies the source pixels into an int array and runs the same one-direction averaging twice,
 * first along rows into temp and then along columns back into pixels, before building a new
 * ARGB_8888 bitmap from the result.
 */
package com.valrivik.util.bitmap;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtils {

	/**
	 * 模糊: a box blur of the given radius, across then down. The source is left unchanged.
	 */
	public static Bitmap blur(Bitmap source, int radius) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		boxBlur(pixels, temp, w, h, radius, 1, w);
		boxBlur(temp, pixels, h, w, radius, w, 1);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Averages each pixel with its neighbours along one direction: lines of length len, count
	 * lines, step between pixels in a line and between lines.
	 */
	private static void boxBlur(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
		for (int line = 0; line < count; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int j = Math.max(0, i - radius); j <= Math.min(len - 1, i + radius); j++) {
					int p = in[base + j * step];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				// Each channel is the truncated mean over the n in-bounds pixels, so edge pixels
				// average fewer neighbours; with radius 1, the channel values 0, 30, 60 become 15,
				// 30, 45.
				out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
