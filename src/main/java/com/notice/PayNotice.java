/*
 * Shows a long toast, in Chinese, saying the payment is invalid and asking the user to make sure
 * the payment client is installed.
 */
package com.notice;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user that the payment could not be started.
 */
public class PayNotice {
	public static void showInvalid(Context context) {
		Toast.makeText(context, "支付无效，请确认已安装支付客户端", Toast.LENGTH_LONG).show();
	}
}
