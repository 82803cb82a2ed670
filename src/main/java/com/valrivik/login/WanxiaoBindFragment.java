/*
 * Shows the card bind form with card number, password, id card and SMS code fields, and binds the
 * card on the server. onCreate builds a CardRequest and records an analytics event; the view
 * callbacks build the title bar, wire the four fields to one shared watcher, focus listener and
 * click listener, and schedule the keyboard. requestAuthCode asks for a code for the stored phone,
 * registerSmsObserver gives WanxiaoSmsObserver the codeHandler, and startBind runs BindRunnable
 * under a progress dialog. BindResultHandler hands the result to handleBindResult, which stores
 * the session and opens the main page.
 */
package com.valrivik.login;

import android.database.ContentObserver;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.card.bind.data.model.BindCardResult;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CardRequest;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class WanxiaoBindFragment extends BaseFragment {

	/**
	 * When true, requestAuthCode logs the stored phone number.
	 */
	private boolean debugMode = false;
	MyFragmentActivity hostActivity;
	EditText cardNumEdit;
	EditText passwordEdit;
	EditText idCardEdit;
	EditText authCodeEdit;
	View cancelCardView;
	View cancelPwdView;
	View cancelIdView;
	View cancelAuthView;
	View finishButton;
	TextView getAuthView;
	CardRequest bindRequest;
	/**
	 * Set by AuthCodeHandler when an SMS code is read, and read by BindRunnable when the bind
	 * request runs.
	 */
	String authCode;
	Handler countdownHandler = new WanxiaoCountdownHandler(this);
	Handler codeHandler = new AuthCodeHandler(this);
	/**
	 * bindHandler serves both the SMS code request and the bind request, so their replies are told
	 * apart by msg.what.
	 */
	Handler bindHandler = new BindResultHandler(this);
	private View.OnFocusChangeListener focusListener = new BindFocusListener(this);
	private TextWatcher textWatcher = new WanxiaoInputWatcher(this);
	private View.OnClickListener clickListener = new WanxiaoClickListener(this);
	private ProgressTask.TaskLatch loadingDialog;
	private TaskScheduler requester;
	private ContentObserver smsObserver = null;
	private Timer keyboardTimer;

	public static WanxiaoBindFragment newInstance() {
		return new WanxiaoBindFragment();
	}
	
	/**
	 * Closes the dialog, stores the token, college code and school name from the result, then
	 * opens MainActivity without closing this page.
	 */
	void handleBindResult(BindCardResult data ) {
		dismissLoading();
		SettingsStore.getInstance().setToken(data.token);
		SettingsStore.getInstance().setCollagecode(data.collageCode);
		SettingsStore.getInstance().setSchoolName(data.schoolName);
		MainActivity.start(hostActivity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBindRequest();
	}

	private void initBindRequest() {
		// hostActivity is set here and used by onCreateView, so this must run before the view is
		// built.
		hostActivity = getActivity();
		bindRequest = new CardRequest(hostActivity);
		MobclickAgent.onEvent(hostActivity, getString(R.string.xml_str_youmeng_cardpwreset));
		MobclickAgent.flush(hostActivity);
	}

	private View rootView;
	private RootViewManager titleBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		titleBar = RootViewManager.create(hostActivity, inflater, container);
		// Inflated against the title bar's content container with attachToRoot false, so layout
		// params come from that container; the view is then handed to setCustomContent.
		rootView = inflater.inflate(R.layout.kd15_wanxiaoband, titleBar.getContentContainer(), false);
		titleBar.setCustomContent(rootView);
		return titleBar.getRootView();
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		super.onViewCreated(savedInstanceState);
		titleBar.setTitle(getResources().getString(R.string.xml_str_bind_card));
		titleBar.setBackClickListener(new WanxiaoBackClickListener(this));
		initViews();
		scheduleKeyboard();
	}
	
	// shows the soft keyboard after a short delay
	private void scheduleKeyboard() {
		keyboardTimer = new Timer();
		// WanxiaoShowKeyboardTask runs on the Timer thread after 500 ms; onDestroy cancels the
		// timer if it was created.
		keyboardTimer.schedule(new WanxiaoShowKeyboardTask(this), 500L);
	}

	private void initViews() {
		cardNumEdit = (EditText) rootView.findViewById(R.id.edit_wanxiao_cardnum);
		passwordEdit = (EditText) rootView.findViewById(R.id.edit_wanxiao_pwd);
		idCardEdit = (EditText) rootView.findViewById(R.id.edit_wanxiao_id_cardnum);
		authCodeEdit = (EditText) rootView.findViewById(R.id.edit_wanxiao_auth_code_new);
		cancelCardView = rootView.findViewById(R.id.iv_wanxiao_cancel01);
		cancelPwdView = rootView.findViewById(R.id.iv_wanxiao_cancel02);
		cancelIdView = rootView.findViewById(R.id.iv_wanxiao_cancel03);
		cancelAuthView = rootView.findViewById(R.id.iv_wanxiaocancel02_new);
		finishButton = rootView.findViewById(R.id.bn_wanxiao_finishmodifi);
		getAuthView = (TextView) rootView.findViewById(R.id.bn_wanxiaogetauth_new);
		// All four fields share one watcher and one focus listener; BindFocusListener tells the
		// fields apart by view id.
		cardNumEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
		idCardEdit.addTextChangedListener(textWatcher);
		authCodeEdit.addTextChangedListener(textWatcher);
		cardNumEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		idCardEdit.setOnFocusChangeListener(focusListener);
		authCodeEdit.setOnFocusChangeListener(focusListener);
		cancelCardView.setOnClickListener(clickListener);
		cancelPwdView.setOnClickListener(clickListener);
		cancelIdView.setOnClickListener(clickListener);
		cancelAuthView.setOnClickListener(clickListener);
		getAuthView.setOnClickListener(clickListener);
		finishButton.setOnClickListener(clickListener);
	}
	
	final void requestAuthCode() {
		if (debugMode ) {
			Log.v("TAG", SettingsStore.getInstance().getPhone());
		}
		// Nothing is sent when the stored phone is empty or fails ActivityHelper.isMobileNumber;
		// otherwise the reply goes to bindHandler.
		if (ActivityHelper.isMobileNumber(SettingsStore.getInstance().getPhone())&&!TextUtils.isEmpty(SettingsStore.getInstance().getPhone())) {
			bindRequest.sendSmsCode(SettingsStore.getInstance().getPhone(), bindHandler, null);
		}
	}
	
	/**
	 * The id card value is passed as both the id card and its repeat, and the request picks up
	 * authCode from this fragment when it runs, not when it is scheduled.
	 */
	void startBind(String password, String cardNum, String idCard) {
		if (requester == null) {
			requester = TaskScheduler.getInstance(hostActivity);
		}
		dismissLoading();
		loadingDialog = requester.schedule(new BindRunnable(this, password, cardNum, idCard, idCard),null);
	}

	/**
	 * Does nothing before the first bind; the handle is kept after release.
	 */
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.release();
		}
	}

	@Override
	public void onDestroy() {
		// The null check covers a fragment destroyed before onViewCreated created the timer.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// The observer is removed together with the view, so SMS watching ends with it.
		unregisterSmsObserver();
		super.onDestroyView();
	}
	
	// watches the SMS store so the received auth code can be picked up
	final void registerSmsObserver() {
		// Unregistering first keeps repeated calls from stacking observers.
		unregisterSmsObserver();
		smsObserver = new WanxiaoSmsObserver(this, codeHandler);
		hostActivity.getContentResolver().registerContentObserver(
				Uri.parse("content://sms"), false, smsObserver);
	}
	
	private void unregisterSmsObserver() {
        // Does nothing if no observer was ever registered; the field is not cleared afterwards.
        if (smsObserver != null) {
        	hostActivity.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }
}
