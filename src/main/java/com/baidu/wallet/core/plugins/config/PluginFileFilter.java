/*
 * Used as a FileFilter to keep regular files whose names end in ".apk"; directories and all other
 * files are rejected.
 */
package com.baidu.wallet.core.plugins.config;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the plug-in packages (.apk files) in the plug-in directory.
 */
class PluginFileFilter implements FileFilter {
	final PluginConfigManager manager;

	PluginFileFilter(PluginConfigManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean accept(File file) {
		// The match is case-sensitive, so ".APK" does not pass.
		return file.isFile() && file.getName().endsWith(".apk");
	}
}
