/*
 * Builds a plain vertical dialog of five TextView rows in code. build must run before show,
 * dismiss, isShowing, hideLayout, setTexts or highlightItem, because those use the dialog and rows
 * it creates. Listeners may be set at any time, since a row looks its listener up only when
 * clicked. Every row click closes the dialog, whether or not a listener is set.
 */
package com.valrivik.config;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提醒时间选择框: up to five option rows; a tap on a row runs its listener and closes the box.
 */
public class RemindDialog {

	private final Activity activity;
	private Dialog dialog;
	private final TextView[] items = new TextView[5];
	private final View.OnClickListener[] listeners = new View.OnClickListener[5];

	public RemindDialog(Activity activity) {
		this.activity = activity;
	}

	public RemindDialog build() {
		dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// 16dp converted to pixels: on a screen of density 2, each row gets 32 px of padding on
		// every side.
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		for (int i = 0; i < items.length; i++) {
			items[i] = new TextView(activity);
			items[i].setPadding(padding, padding, padding, padding);
			items[i].setTextColor(Color.DKGRAY);
			items[i].setOnClickListener(new RowClickListener(i));
			layout.addView(items[i]);
		}
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

	/**
	 * Hides row n, counted from 1.
	 */
	public void hideLayout(int n) {
		// n must be 1..5; 0 or 6 throws ArrayIndexOutOfBoundsException.
		items[n - 1].setVisibility(View.GONE);
	}

	public void setFirstClickListener(View.OnClickListener listener) { listeners[0] = listener; }
	public void setSecondClickListener(View.OnClickListener listener) { listeners[1] = listener; }
	public void setThirdClickListener(View.OnClickListener listener) { listeners[2] = listener; }
	public void setFourthClickListener(View.OnClickListener listener) { listeners[3] = listener; }

	public void setTexts(String[] texts) {
		// Texts past the fifth are ignored; with fewer texts, the remaining rows keep their
		// earlier text.
		for (int i = 0; i < texts.length && i < items.length; i++) {
			items[i].setText(texts[i]);
		}
	}

	/**
	 * 选中项以蓝色显示
	 */
	public void highlightItem(int index) {
		for (int i = 0; i < items.length; i++) {
			// Every row is recolored, so an index outside 0..4 leaves all rows gray.
			items[i].setTextColor(i == index ? Color.rgb(0x00, 0xb3, 0xff) : Color.DKGRAY);
		}
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	class RowClickListener implements View.OnClickListener {
		private final int index;

		RowClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (listeners[index] != null) {
				listeners[index].onClick(v);
			}
			// Runs after the listener, so a listener that throws leaves the dialog open.
			dismiss();
		}
	}
}
