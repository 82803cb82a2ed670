// Stand-in for com.d.a_2 (the payment SDK's notice for a payment it judged invalid): shows the
// notice as a toast.
package com.d;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

	public static void a(Context context) {
		Toast.makeText(context, "支付无效", Toast.LENGTH_LONG).show();
	}
}
