/*
 * Runs a card-binding page where a card number and password are entered and submitted. Listener
 * classes in this package read and write the package-private fields directly: BindClickListener
 * validates and calls startLogin, whose task runs BindRunnable, which calls submitBind; the reply
 * reaches BindCardHandler, which calls handleLoginResult or shows an error. A finished result
 * saves the token, campus code and school name, opens MainActivity and closes this page; any other
 * step number opens a follow-up step screen.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public class BindCardFragment extends BaseFragment {
	/**
	 * When true, handleLoginResult logs the returned fields.
	 */
	private boolean debugLog = false;

	public static BindCardFragment newInstance() {
		return new BindCardFragment();
	}

	private CampusRequests netRequest;
	MyFragmentActivity activity;
	private TaskScheduler taskFactory;
	private ProgressTask.TaskLatch pendingTask;
	private RootViewManager pageHelper;
	private View bindView;
	private Timer focusTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// activity is set once here. Every later callback and listener reaches the host through
		// this field, so it must be set before onCreateView() and onActivityCreated() run.
		activity = getActivity();
		netRequest = new CampusRequests(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageHelper = RootViewManager.create(activity, inflater, container);

		bindView = inflater.inflate(R.layout.kd10_bindingcard, pageHelper.getContentContainer(), false);
		pageHelper.setCustomContentView(bindView);

		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);

		pageHelper.setTitle(R.string.xml_str_bind_card);
		pageHelper.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new BindBackClickListener(this));

		// FocusShowTask fires 100 ms later and reads cardNumEdit, which bindViews assigns right
		// after this call.
		startDelayedFocus();
		bindViews();
	}

	private void startDelayedFocus() {
		focusTimer = new Timer();
		focusTimer.schedule(new FocusShowTask(this), 100);
	}

	private void bindViews() {
		cardNumEdit = (EditText) bindView.findViewById(R.id.edit_setcardnum_bind);
		clearCardNumView = bindView.findViewById(R.id.iv_cancel_cardnum01);
		clearPasswordView = bindView.findViewById(R.id.iv_cancel_cardpw02);
		passwordEdit = (EditText) bindView.findViewById(R.id.edit_setpassqord_bind);
		bindButton = bindView.findViewById(R.id.bn_finishibinding);

		clearCardNumView.setOnClickListener(clickListener);
		clearPasswordView.setOnClickListener(clickListener);
		bindButton.setOnClickListener(clickListener);

		cardNumEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);

		// Both fields share one watcher, which uses the focused view to tell them apart.
		cardNumEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
	}

	/**
	 * Field initializers run at construction, so these listeners exist before bindViews attaches
	 * them.
	 */
	private View.OnClickListener clickListener = new BindClickListener(this);

	private View.OnFocusChangeListener focusListener = new CardFocusListener(this);

	@Override
	public void onDestroy() {
		// Null if onActivityCreated never ran; cancel drops a keyboard task that has not fired
		// yet.
		if (focusTimer != null) {
			focusTimer.cancel();
		}
		super.onDestroy();
	}


	private TextWatcher textWatcher = new CardTextWatcher(this);

	/**
	 * Trimmed input stored by BindClickListener on submit and read later by BindRunnable.
	 */
	String cardNum;
	String password;

	EditText cardNumEdit;
	EditText passwordEdit;

	View clearCardNumView;
	View clearPasswordView;
	View bindButton;

	void handleLoginResult(LoginData data) {
		// The latch is released and the event recorded for every result, including null.
		cancelLoginTask();
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_cardverify));
		MobclickAgent.flush(activity);
		if (data == null) {
			return;
		}
		if(debugLog){
		Log.v("TAG", "data.stepNo"+data.stepNo);
		Log.v("TAG", "data.systemNo = " + data.systemNo);
		Log.v("TAG", "data.campusCode = " + data.campusCode);
		Log.v("TAG", "data.formType = " + data.campusCode);
		Log.v("TAG", "data.formType = " + data.collegeName);
		}
		// Requires a non-null stepNo. Only "0" finishes binding here; any other value is handed to
		// CommActivity.startOneModify and this page stays open.
		if (data.stepNo.equals("0")) {
			SettingsStore.getInstance().setToken(data.token);
			SettingsStore.getInstance().setCollagecode(data.campusCode);
			SettingsStore.getInstance().setSchoolName(data.collegeName);
			MainActivity.start(activity);
			closePage();
		} else {
			CommActivity.startOneModify(activity, data.stepNo);
		}
	}

	final void submitBind(String phone, String password, String userId, String userCardNo, String collageCode, Handler handler, Object tag) {
		// Single quotes are stripped from the campus code, so 'A01' is sent as A01.
		netRequest.submitLogin(phone, password, userId, userCardNo, collageCode.replaceAll("'", ""), handler, tag);
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * fragment.
	 */
	Handler handler = new BindCardHandler(this);

	final void cancelLoginTask() {
		if (pendingTask != null) {
			pendingTask.release();
		}
	}

	final void startLogin() {
		if (taskFactory == null) {
			taskFactory = TaskScheduler.create(activity);
		}
		cancelLoginTask();
		// No progress text is passed, unlike BaitiaoFragment's load.
		pendingTask = taskFactory.execute(new BindRunnable(this), null);
	}
}
