/*
 * Builds and shows a modal dialog from the kd10_general_dialog layout with a title, either a
 * message or a text input, and up to two buttons. Construct it, call build() to inflate the views
 * and create the Dialog, chain the setters, and then call show(). The setters fill in the views
 * and record what was configured in the *Set flags, which show() reads to decide which views and
 * buttons become visible. Button clicks run the caller's listener and then dismiss the dialog
 * through the shared dialog field.
 */
package com.valrivik.main.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;

public class CustomAlertDialog {
	/**
	 * Package-visible so the click listener classes can dismiss it; null until build() runs.
	 */
	Dialog dialog;
	private Display display;
	private Context context;
	private RelativeLayout contentLayout;
	private TextView titleView;
	private TextView messageView;
	private EditText inputView;
	private Button positiveButton, negativeButton;

	private boolean titleSet = false;
	private boolean messageSet = false;
	private boolean positiveSet = false;
	private boolean negativeSet = false;

	public CustomAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Kept so build() can size the dialog relative to the screen width.
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Must run before any setter, getInputView() or show(), since they all use the views and the
	 * dialog created here.
	 */
	public CustomAlertDialog build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.kd10_general_dialog, null);

		contentLayout = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		inputView = (EditText) view.findViewById(R.id.et_msg);
		// The message stays hidden until show() finds that setMessage was called.
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The panel is 85% of the display width, truncated to int: on a 1080 px wide display it is
		// 918 px wide, and its height wraps its content.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(layoutParams);

		return this;
	}

	public EditText getInputView() {
		return inputView;
	}

	public CustomAlertDialog setTitle(String title) {
		titleSet = true;
		// An empty title falls back to a default label, while a null title is passed to setText as
		// it is.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public CustomAlertDialog setMessage(String msg) {
		messageSet = true;
		// A message replaces the input field, so getInputView() is of no use to the user after
		// this call.
		inputView.setVisibility(View.GONE);
		if ("".equals(msg)) {
			messageView.setText(msg);
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public CustomAlertDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		positiveSet = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		// The wrapper runs the given listener and then dismisses the dialog, so the listener must
		// not be null.
		positiveButton.setOnClickListener(new DialogPositiveListener(this,
				listener));
		return this;
	}

	public CustomAlertDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		negativeSet = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new DialogNegativeListener(this,
				listener));
		return this;
	}

	/**
	 * Called only from show(). With no button configured, a single positive button with default
	 * text appears and only dismisses the dialog.
	 */
	private void applyButtonVisibility() {
		if (!titleSet) {
		}
		if (messageSet) {
			messageView.setVisibility(View.VISIBLE);
		}
		if (!positiveSet && !negativeSet) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setOnClickListener(new DialogDismissListener(this));
		}
		if (positiveSet && negativeSet) {
			positiveButton.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
		}
		if (positiveSet && !negativeSet) {
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (!positiveSet && negativeSet) {
			negativeButton.setVisibility(View.VISIBLE);
		}
	}

	public void show() {
		applyButtonVisibility();
		dialog.show();
	}

}
