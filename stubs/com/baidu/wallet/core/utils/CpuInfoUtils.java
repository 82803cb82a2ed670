// Stand-in for com.baidu.wallet.core.utils.CpuInfoUtils (Baidu wallet SDK): describes the
// device's processor by its instruction sets.
package com.baidu.wallet.core.utils;

import android.os.Build;
import android.text.TextUtils;

public class CpuInfoUtils {

	private static final CpuInfoUtils instance = new CpuInfoUtils();

	public static CpuInfoUtils getInstance() {
		return instance;
	}

	/** The supported ABIs, most preferred first, e.g. "arm64-v8a,armeabi-v7a". */
	public String getCpuInfo() {
		return TextUtils.join(",", Build.SUPPORTED_ABIS);
	}
}
