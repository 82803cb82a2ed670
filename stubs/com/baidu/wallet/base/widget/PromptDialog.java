// Stand-in for com.baidu.wallet.base.widget.PromptDialog (Baidu wallet SDK): a dialog with a
// message and a negative and a positive button, built in code.
package com.baidu.wallet.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

	private final TextView message;
	private final Button negative;
	private final Button positive;

	public PromptDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		message = new TextView(context);
		layout.addView(message);
		LinearLayout buttons = new LinearLayout(context);
		negative = new Button(context);
		negative.setId(android.R.id.button2);
		positive = new Button(context);
		positive.setId(android.R.id.button1);
		buttons.addView(negative);
		buttons.addView(positive);
		layout.addView(buttons);
		setContentView(layout);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	public void setMessage(int resId) {
		message.setText(resId);
	}

	public void hideNegativeButton() {
		negative.setVisibility(View.GONE);
	}

	public void setNegativeBtn(String text, DialogInterface.OnClickListener listener) {
		bind(negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	public void setPositiveBtn(String text, DialogInterface.OnClickListener listener) {
		bind(positive, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	private void bind(Button button, String text, final DialogInterface.OnClickListener listener,
			final int which) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(PromptDialog.this, which);
			}
		});
	}
}
