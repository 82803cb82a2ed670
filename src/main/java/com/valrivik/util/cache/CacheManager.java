/*
 * A lazily created singleton writes streams, files and JPEG bitmaps to paths whose parent
 * directories it creates, reads them back as bytes, and empties directories. The static decoders
 * read from a file or a byte array and try a full-size decode only when asked. They then fall back
 * to a two-pass decode: read the bounds, take a power-of-two sample size from BitmapSampler and
 * decode again. An OutOfMemoryError in either pass ends in null instead of propagating.
 */
package com.valrivik.util.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valrivik.app.baseStruct.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the image cache under the app's cache directory, and bitmap decoding from them.
 */
public class CacheManager {
	private static CacheManager instance;

	/**
	 * synchronized so two first callers cannot create two instances.
	 */
	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public String getCacheDir() {
		return MyApplication.getInstance().getCacheDir().getAbsolutePath();
	}

	/** Deletes everything inside the directory, keeping the directory itself. */
	public void clearDirectory(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// A subdirectory's children are removed first, because File.delete fails on a
				// directory that is not empty.
				clearDirectory(f.getPath());
			}
			f.delete();
		}
	}

	/**
	 * shouldCorrect tries the full size first; otherwise, or when that runs out of memory, the
	 * image is sampled down to about w by h. Null when the file can't be decoded.
	 */
	public static Bitmap decodeFile(String path, boolean is, int w, int h, boolean shouldCorrect) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		if (shouldCorrect) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				// A null result means the data could not be decoded at full size, so the sampled
				// pass is tried next.
				if (bitmap != null) {
					return bitmap;
				}
			} catch (OutOfMemoryError e) {
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated; the flag must be reset before the real decode, or that decode would return no
		// bitmap either.
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = BitmapSampler.computeSampleSize(options, w, h);
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static Bitmap decodeBytes(byte[] data, boolean is, int w, int h, boolean shouldCorrect) {
		if (data == null) {
			return null;
		}
		if (shouldCorrect) {
			try {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					return bitmap;
				}
			} catch (OutOfMemoryError e) {
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = BitmapSampler.computeSampleSize(options, w, h);
		try {
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public boolean putBitmap(String path, Bitmap bitmap, int quality) {
		try {
			OutputStream out = open(path);
			// Always JPEG, whatever the path's extension, so alpha is not kept; quality runs from
			// 0 to 100.
			boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
			return ok;
		} catch (IOException e) {
			return false;
		}
	}

	public boolean putFile(String dest, String src) {
		try {
			InputStream in = new FileInputStream(src);
			try {
				return putStream(dest, in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/** The path when the file exists, else null. */
	public String getPath(String path) {
		return new File(path).exists() ? path : null;
	}

	public boolean putStream(String path, InputStream in) {
		try {
			OutputStream out = open(path);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			// A partly written file is deleted so a failed copy does not leave a truncated cache
			// entry.
			new File(path).delete();
			return false;
		}
	}

	/** The file's bytes, or null when it can't be read. */
	public byte[] getBytes(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				return readStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	private OutputStream open(String path) throws IOException {
		File file = new File(path);
		// Missing directories are created first; the result of mkdirs is not checked, so a failure
		// shows up as an IOException from FileOutputStream.
		file.getParentFile().mkdirs();
		return new FileOutputStream(file);
	}
}
