package com.valrivik.common.io;

import com.valrivik.app.baseStruct.MyApplication;

import java.io.File;

/**
 * The app's cache directory for the request side.
 */
public class CacheManager {
	private static CacheManager instance;

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public String getRootPath() {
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
				clearDirectory(f.getPath());
			}
			f.delete();
		}
	}
}
