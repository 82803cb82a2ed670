// Stand-in for com.baidu.wallet.core.utils.ResUtils (Baidu wallet SDK): looks string resources
// up by name in the app's package.
package com.baidu.wallet.core.utils;

import android.content.Context;

public class ResUtils {

	/** 0 when the app has no string of that name. */
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	/** Throws Resources.NotFoundException when the app has no string of that name. */
	public static String getString(Context context, String name) {
		return context.getString(getStringId(context, name));
	}
}
