/*
 * Shows a page asking for a card number, checks it on the server and acts on the reply. onCreate
 * gets the activity and a CampusRequests client, onCreateView wraps the layout in a title bar, and
 * onViewCreated binds views, schedules the keyboard and reads the stepNo argument. A click runs
 * CardCheckSubmitRunnable through TaskScheduler under a progress dialog, and CardCheckHandler
 * passes the LoginData back to handleLoginData. The helper classes read and write its
 * package-private fields directly, so those fields are their shared state.
 */
package com.valrivik.login;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class CardCheckFragment extends BaseFragment {
	/**
	 * When true, CardCheckSubmitRunnable logs the stored college code before sending.
	 */
	boolean debugMode = false;
	MyFragmentActivity hostActivity;
	CampusRequests netRequest;
	String cardNo;
	/**
	 * Read from the arguments in loadStepText and sent with the check request; "1" and "2" also
	 * pick the page title.
	 */
	String stepNo;
	private View cardCheckView;
	private TaskScheduler requester;
	EditText cardNoEdit;
	View cancelView;
	View nextButton;
	Handler handler = new CardCheckHandler(this);
	private ProgressTask.TaskLatch dialog;
	private View.OnClickListener clickListener = new CardCheckClickListener(this);
	private TextWatcher textWatcher = new CardNumWatcher(this);
	private TextView titleText;
	private Timer keyboardTimer;
	
	/**
	 * The dialog is closed first. Reply step "2" opens the set-new-password page; "0" stores the
	 * token, campus code and school name, opens the main page and closes this one; any other value
	 * leaves the page open.
	 */
	void handleLoginData(LoginData data) {
		dismissDialog();
		if (data.stepNo.equals("2")) {
			CommActivity.startOneSetNewPassword(hostActivity);
		} else if (data.stepNo.equals("0")) {
			SettingsStore.getInstance().setToken(data.token);
			SettingsStore.getInstance().setCollagecode(data.campusCode);
			SettingsStore.getInstance().setSchoolName(data.collegeName);
			MainActivity.start(hostActivity);
			closePage();
		}
	}
	
	/**
	 * stepNo travels in the fragment arguments, so it is still there when the fragment is
	 * recreated from saved state.
	 */
	public static CardCheckFragment newInstance(String stepNo) {
		CardCheckFragment theFragment = new CardCheckFragment();
		Bundle theArgs = new Bundle();
		theArgs.putString("stepNo", stepNo);
		theFragment.setArguments(theArgs);
		return theFragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHostAndNet();
	}
	private void initHostAndNet() {
		// hostActivity must be set here, before onCreateView, because the network client is built
		// from it now and the title bar uses it later.
		hostActivity = getActivity();
		netRequest = new CampusRequests(hostActivity);
	}
	private RootViewManager titleBar;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		titleBar = RootViewManager.create(hostActivity, inflater, container);
		cardCheckView = inflater.inflate(R.layout.kd10_login_tow, container, false);
		titleBar.setCustomContent(cardCheckView);
		return titleBar.getRootView();
	}
	
	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		super.onViewCreated(savedInstanceState);
		titleBar.setTitle(R.string.xml_str_login_tow);
        bindViews();
        scheduleKeyboard();
        loadStepText();
	}
	private void loadStepText() {
		Bundle theArgs = getArguments();
		if (theArgs != null) {
			stepNo = theArgs.getString("stepNo");
			// Any step other than "1" or "2" leaves the title text and analytics untouched.
			if ( stepNo.equals("1")) {
				titleText.setText(getString(R.string.xml_str_modifiphone_show));
				MobclickAgent.onEvent(hostActivity, getString(R.string.xml_str_youmeng_phoneChangeIdVerify));
				MobclickAgent.flush(hostActivity);
			} else if (stepNo.equals("2")) {
				MobclickAgent.onEvent(hostActivity, getString(R.string.xml_str_youmeng_defautPswIdVerify));
				MobclickAgent.flush(hostActivity);
				titleText.setText(getString(R.string.xml_str_access_card_no));
			}
		}
		
	}
	private void bindViews() {
		titleText = (TextView)cardCheckView.findViewById(R.id.text_check_note_title);
		nextButton = cardCheckView.findViewById(R.id.bn_back_homepage_two);
		cardNoEdit = (EditText)cardCheckView.findViewById(R.id.et_card_no);
		cancelView = cardCheckView.findViewById(R.id.iv_card_tow_cancel);
		// The watcher enables the next button only while the field has text.
		cardNoEdit.addTextChangedListener(textWatcher);
		cancelView.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		titleBar.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(clickListener);
	}
	// shows the soft keyboard for the card number field after a short delay
	private void scheduleKeyboard() {
		keyboardTimer = new Timer();
		// InputShowTask runs on the Timer's background thread after 500 ms; onDestroyView cancels
		// the timer.
		keyboardTimer.schedule(new InputShowTask(this), 500L);
		
	}
	/**
	 * The scheduler is fetched lazily once, and any earlier dialog is released before a new task
	 * is scheduled, so the field holds the latest handle.
	 */
	final void requestCheck() {
		if (requester == null) {
			requester = TaskScheduler.getInstance(hostActivity);
		}
		dismissDialog();
		this.dialog = requester.schedule(new CardCheckSubmitRunnable(this),getString(R.string.xml_str_check_note_now));
	}
	/**
	 * Does nothing before the first request; the handle is kept after release.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.release();
		}
	} 
	@Override
	public void onDestroyView() {
		// Stops a pending keyboard task so it does not reach the edit field after the view is
		// gone.
		keyboardTimer.cancel();
		super.onDestroyView();
	}
}
