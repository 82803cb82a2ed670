/*
 * Lets the user add a calendar reminder for a job fair. Title, address and date come in through
 * the arguments. A RemindDialog offers four lead times whose listeners set reminderOption, refresh
 * the label and move the highlight, and RemindClickListener either opens the dialog or adds the
 * reminder using getReminderMinutes. bindViews must build the dialog before restoreArguments
 * highlights the default choice. Fields read by the listeners are package-private.
 */
package com.valrivik.career;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.RemindDialog;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class JobFairRemindFragment extends BaseFragment {
	
	MyFragmentActivity activity;
	private RootViewManager titleBar;
	private View rootView;
	
	private TextView titleView,dateView,addressView,timeView;
	
	String title,date,address;
	RemindDialog remindDialog;
	/**
	 * Labels from a string array resource. Indices 0 to 3 match the dialog items and the cases in
	 * getReminderMinutes.
	 */
	String[] reminderOptions;
	/**
	 * Index into reminderOptions of the chosen lead time. It starts at 2, so the array needs at
	 * least three entries.
	 */
	int reminderOption;
	Button addButton;
	View container;
	
	private OnClickListener clickListener=new RemindClickListener(this);

	/**
	 * 穿信息进行实例
	 */
	public static JobFairRemindFragment newInstance(String title,String address,String date,String time) {
		JobFairRemindFragment fragment = new JobFairRemindFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("address", address);
		args.putString("date", date);
		args.putString("time", time);
		fragment.setArguments(args);
		return fragment;
	}
	
	private void trackPage() {
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_jobFair));
		MobclickAgent.flush(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		trackPage();
	}


	/**
	 * Needs bindViews first, because it writes into the views and into remindDialog. With an
	 * empty options array it returns before filling any text.
	 */
	private void restoreArguments() {
		Bundle args = getArguments();
		if(null!=args){
			
			reminderOptions = getResources().getStringArray(R.array.kd_job_fair_detail_add_reminds);
			
			if (reminderOptions == null || reminderOptions.length <= 0) {
				return;
			}
			
			title=args.getString("title");
			address=args.getString("address");
			date=args.getString("date");
			addressView.setText(address);
			dateView.setText(date);
			titleView.setText(title);
			
			// The default choice is index 2, one day, which getReminderMinutes turns into 1440
			// minutes.
			reminderOption=2;
			remindDialog.highlightItem(reminderOption);
			updateOptionLabel();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.kd15_job_fair_detail_remind, container, false);
		titleBar.setCustomContent(rootView);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		titleBar.setTitle(R.string.xml_str_job_fair_detail_remind_add);
		titleBar.setBackClickListener(new RemindBackListener(this));
		
		// bindViews must run before restoreArguments, which fills the views and highlights an item
		// in remindDialog.
		bindViews();
		
		restoreArguments();
	}

	
	/**
	 * Requires reminderOption to be a valid index into reminderOptions.
	 */
	final void updateOptionLabel() {
		timeView.setText(reminderOptions[reminderOption]);
	}

	private void bindViews() {
		container = rootView.findViewById(R.id.ll_job_fair_detail_remind);
		titleView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_remind_title);
		dateView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_remind_date);
		addressView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_remind_address);
		timeView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_remind);
		addButton = (Button) rootView.findViewById(R.id.btn_add_remind);
		addButton.setOnClickListener(clickListener);
		container.setOnClickListener(clickListener);
		
		// Builds the dialog here so restoreArguments can highlight an item right after bindViews.
		setupReminder();
	}
	
	/**
	 * 设置提醒
	 */
	private void setupReminder() {
		remindDialog = new RemindDialog(activity);
		remindDialog.build();
		remindDialog.hideLayout(5);
		// The four listeners set options 0 to 3 in dialog order.
		remindDialog.setFirstClickListener(new OneHourOptionListener(this));
		remindDialog.setSecondClickListener(new ThreeHourOptionListener(this));
		remindDialog.setThirdClickListener(new OneDayOptionListener(this));
		remindDialog.setFourthClickListener(new TwoDayOptionListener(this));
	}

	/**
	 * Maps the option to minutes before the event. 0 gives 60, 1 gives 180 and 3 gives 2880.
	 * Option 2 and any unknown value give 1440.
	 */
	final int getReminderMinutes() {
		int reminders=60*24;
		
		switch (reminderOption) {
		case 0:
			reminders=60;
			break; 
		case 1:
			reminders=60*3;
			break;
		case 2:
			reminders=60*24;
			break;
		case 3:
			reminders=60*24*2;
			break;

		default:
			break;
		} 
		
		return reminders;
	}

	@Override
	public void onDetachView() {
		
	}

}
