/*
 * Builds a dialog from the recharge_dialog layout with five tappable option texts and a public
 * number text view. Construct it, call build() to inflate the views and create the Dialog, attach
 * a click listener per option, and then call show(). Each setOptionNListener wraps the caller's
 * listener in its own per-option listener class together with this dialog, and selectOption
 * recolours the option texts so that one stands out. isShowing and dismiss forward to the Dialog
 * created in build().
 */
package com.valrivik.main.common;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;

public class RechargeDialog {
	/**
	 * Package-visible so the option listener classes can reach it; null until build() runs, so
	 * isShowing, dismiss and show throw before that.
	 */
	Dialog dialog;
	private Context context;
	private Display display;
	private RelativeLayout backgroundLayout;
	private RelativeLayout optionLayout1, optionLayout2, optionLayout3,
			optionLayout4, optionLayout5;
	private TextView optionText1, optionText2, optionText3, optionText4,
			optionText5;
	/**
	 * Public so callers can read or set the number shown in the dialog directly.
	 */
	public TextView rechargeNumberView;
	private View dividerView;

	private boolean optionSelected = false;
	private boolean optionChanged = false;
	private boolean backgroundSet = false;
	private boolean disableDismiss = false;

	public RechargeDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Must run before every other method except the constructor, because they all use the views
	 * created here.
	 */
	public RechargeDialog build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.recharge_dialog, null);

		backgroundLayout = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
		optionLayout1 = (RelativeLayout) view.findViewById(R.id.RelativeLayout1);
		optionLayout2 = (RelativeLayout) view.findViewById(R.id.RelativeLayout2);
		optionLayout3 = (RelativeLayout) view.findViewById(R.id.RelativeLayout3);
		optionLayout4 = (RelativeLayout) view.findViewById(R.id.RelativeLayout4);
		optionLayout5 = (RelativeLayout) view.findViewById(R.id.RelativeLayout5);

		rechargeNumberView = (TextView) view.findViewById(R.id.edit_recharge_setnum);
		optionText1 = (TextView) view.findViewById(R.id.text1);
		optionText2 = (TextView) view.findViewById(R.id.text2);
		optionText3 = (TextView) view.findViewById(R.id.text3);
		optionText4 = (TextView) view.findViewById(R.id.text4);
		optionText5 = (TextView) view.findViewById(R.id.text5);

		dividerView = view.findViewById(R.id.line_5);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The panel is 85% of the display width, truncated to int: a 720 px wide display gives 612
		// px, and the height wraps its content.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
		backgroundLayout.setLayoutParams(layoutParams);

		return this;
	}


	/**
	 * Highlights option n, counted from 0, and gives the other four the base colour, so n = 2
	 * highlights optionText3. Any n outside 0 to 4 leaves every colour unchanged. The colours are
	 * looked up again on each call.
	 */
	public void selectOption(int n) {
        Resources resources = context.getResources();
		switch (n) {
		case 0:
			optionText1.setTextColor(resources.getColor(R.color.kd10_yelow_color));
			optionText2.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText3.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText4.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText5.setTextColor(resources.getColor(R.color.kd15_333333));
			break;
		case 1:
			optionText2.setTextColor(resources.getColor(R.color.kd10_yelow_color));
			optionText1.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText3.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText4.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText5.setTextColor(resources.getColor(R.color.kd15_333333));
			break;
		case 2:
			optionText3.setTextColor(resources.getColor(R.color.kd10_yelow_color));
			optionText1.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText2.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText4.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText5.setTextColor(resources.getColor(R.color.kd15_333333));
			break;
		case 3:
			optionText4.setTextColor(resources.getColor(R.color.kd10_yelow_color));
			optionText3.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText1.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText2.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText5.setTextColor(resources.getColor(R.color.kd15_333333));
			break;
		case 4:
			// Case 4 highlights the fifth text, optionText5, even though the other four are listed
			// first.
			optionText4.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText3.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText1.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText2.setTextColor(resources.getColor(R.color.kd15_333333));
			optionText5.setTextColor(resources.getColor(R.color.kd10_yelow_color));
			break;
		default:
			break;
		}
	}

	public RechargeDialog setOption1Listener(
			final View.OnClickListener listener) {
		// Each option setter sets optionChanged, and it binds the click to the option's text view,
		// not to its surrounding layout.
		optionChanged = true;
		optionText1
				.setOnClickListener(new Amount30OptionListener(this, listener));

		return this;
	}

	public boolean isShowing(){
		return dialog.isShowing();
	}
	public void dismiss(){
		dialog.dismiss();
	}
	
	public RechargeDialog setOption2Listener(
			final View.OnClickListener listener) {
		optionChanged = true;
		optionText2
				.setOnClickListener(new Amount50OptionListener(this, listener));

		return this;
	}

	public RechargeDialog setOption3Listener(
			final View.OnClickListener listener) {
		optionChanged = true;
		optionText3
				.setOnClickListener(new Amount100OptionListener(this, listener));

		return this;
	}

	public RechargeDialog setOption4Listener(
			final View.OnClickListener listener) {
		optionChanged = true;
		optionText4
				.setOnClickListener(new Amount200OptionListener(this, listener));

		return this;
	}

	public RechargeDialog setOption5Listener(
			final View.OnClickListener listener) {
		optionChanged = true;
		optionText5
				.setOnClickListener(new OtherAmountOptionListener(this, listener));

		return this;
	}

	/**
	 * Shows the dialog as built, with no further view changes, so attaching option listeners is
	 * optional.
	 */
	public void show() {
		dialog.show();
	}

}
