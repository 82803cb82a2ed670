// Stand-in for the payment SDK's pay screen that the app starts as <its package>.wxapi.
// WXPayEntryActivity with the extra "com.pingplusplus.android.PaymentActivity.CHARGE". No payment
// is made: confirming answers pay_result "fail" with an error_msg, backing out answers "cancel".
// Only a test's own call to setPaidForTest(true) makes confirming answer "success". It never
// answers "invalid".
package com.thinkjoy.valrivik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WXPayEntryActivity extends Activity {

	public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
	static final String UNAVAILABLE = "支付服务不可用";

	private static boolean paidForTest;

	/** Test hook: while true, confirming answers "success". */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(this);
		message.setText(paidForTest ? "测试支付" : UNAVAILABLE);
		layout.addView(message);
		Button confirm = new Button(this);
		confirm.setId(android.R.id.button1);
		confirm.setText(android.R.string.ok);
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (paidForTest) {
					answer("success", null);
				} else {
					answer("fail", UNAVAILABLE);
				}
			}
		});
		layout.addView(confirm);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		answer("cancel", null);
	}

	private void answer(String payResult, String errorMsg) {
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		data.putExtra("error_msg", errorMsg);
		data.putExtra("extra_msg", (String) null);
		setResult(RESULT_OK, data);
		finish();
	}
}
