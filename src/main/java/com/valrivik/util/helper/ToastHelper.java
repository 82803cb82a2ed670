/*
 * Shows text as a short toast over the given activity.
 */
package com.valrivik.util.helper;

import android.app.Activity;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastHelper {

	public static void showToast(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
