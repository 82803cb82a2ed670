/*
 * Screen where the user types a new password twice and submits it. onCreateView places the content
 * layout inside a RootViewManager page, and onActivityCreated wires shared click, focus and text
 * listeners that hold this fragment and read its package-visible fields. checkPasswordsAndSubmit
 * validates the two inputs and starts a PasswordSubmitRunnable through TaskScheduler, keeping one
 * latch in pendingRequest. ChangePasswordHandler routes messages back into cancelRequest or
 * handleLoginResult, and the latter stores session settings and opens MainActivity when the step
 * is "0".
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
import android.widget.Toast;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordFragment extends BaseFragment {

	MyFragmentActivity activity;
	/**
	 * Created with the fragment, so this no-argument Handler binds to the looper of the thread
	 * that constructs the fragment.
	 */
	Handler handler = new ChangePasswordHandler(this);
	private RootViewManager pageView;
	private View layoutView;
	View clearNewPwdButton;
	View clearConfirmPwdButton;
	View finishButton;
	EditText newPwdInput;
	EditText confirmPwdInput;
	CampusRequests requestClient;
	private View.OnFocusChangeListener focusListener = new PasswordFocusListener(
			this);
	private TextWatcher textWatcher = new PasswordWatcher(this);
	private View.OnClickListener clickListener = new PageClickListener(this);

	public ChangePasswordFragment() {
	}

	public static ChangePasswordFragment newInstance() {
		return new ChangePasswordFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initServices();
	}

	private void initServices() {
		// activity is captured in onCreate, so onCreateView and every listener depend on onCreate
		// having run first.
		activity = getActivity();
		MobclickAgent.onEvent(activity,
				getString(R.string.xml_str_youmeng_IOUOpenConfirm));
		MobclickAgent.flush(activity);
		requestClient = new CampusRequests(activity);
		if (getArguments() == null) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The page wrapper supplies the root view and title; layoutView is the inner content where
		// bindViews looks up the inputs.
		pageView = RootViewManager.create(activity, inflater, container);
		layoutView = inflater.inflate(R.layout.kd10_login_three, container,
				false);
		pageView.setContentView(layoutView);
		return pageView.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		pageView.setTitle(R.string.xml_str_login_three);
		
		// bindViews needs layoutView and pageView from onCreateView, so it runs here and not in
		// onCreate.
		bindViews();
	}

	private void bindViews() {
		newPwdInput = (EditText) layoutView
				.findViewById(R.id.et_login_three_new_pwd);
		confirmPwdInput = (EditText) layoutView
				.findViewById(R.id.et_login_three_new_pwd_again);
		clearNewPwdButton = layoutView
				.findViewById(R.id.iv_login_three_cancel01);
		clearConfirmPwdButton = layoutView
				.findViewById(R.id.iv_login_three_cancel02);
		finishButton = layoutView
				.findViewById(R.id.bn_back_homepage_newpassword);
		// 链入事件监听
		pageView.getRootView().findViewById(R.id.fh_page_back)
				.setOnClickListener(clickListener);
		clearNewPwdButton.setOnClickListener(clickListener);
		clearConfirmPwdButton.setOnClickListener(clickListener);
		finishButton.setOnClickListener(clickListener);

		// One focus listener and one text watcher serve both inputs; the focus listener tells them
		// apart by view id.
		newPwdInput.setOnFocusChangeListener(focusListener);
		confirmPwdInput.setOnFocusChangeListener(focusListener);
		newPwdInput.addTextChangedListener(textWatcher);
		confirmPwdInput.addTextChangedListener(textWatcher);
	}

	/**
	 * The confirmation is compared with the new password first, and a mismatch shows one message
	 * and stops. Reaching the length check means both strings are equal, so "abc12" (5 characters)
	 * shows the second message while "abc123" (6) is submitted.
	 */
	final void checkPasswordsAndSubmit() {
		String newPwdStr = newPwdInput.getText().toString();
		String confirmPwdStr = confirmPwdInput.getText().toString();

		int newPwdLength = confirmPwdStr.length();
		int confirmPwdLength = confirmPwdStr.length();

		if (!confirmPwdStr.equals(newPwdStr))// 新密码和确定密码不一致时的操作
		{
			Toast.makeText(this.getActivity(), R.string.xml_str_new_password,
					Toast.LENGTH_LONG).show();
		} else if ((newPwdLength < 6) && (confirmPwdLength < 6)) {
			Toast.makeText(this.getActivity(), R.string.xml_str_confirm_password,
					Toast.LENGTH_LONG).show();
		} else if (!newPwdStr.equals(confirmPwdStr)) {
			Toast.makeText(this.getActivity(), R.string.xml_str_confirm_password,
					Toast.LENGTH_LONG).show();
		} else {
			submitNewPassword();
		}
	}

	private ProgressTask.TaskLatch pendingRequest;
	private TaskScheduler requestManager;

	/**
	 * The scheduler is fetched lazily on the first submit; any earlier latch is released before
	 * the new task starts, so only the latest request is tracked.
	 */
	private void submitNewPassword() {
		if (requestManager == null) {
			requestManager = TaskScheduler.getInstance(activity);
		}
		cancelRequest();

		pendingRequest = requestManager.execute(
				new PasswordSubmitRunnable(this), null);
	}

	@Override
	public void onDetachView() {
	}

	/**
	 * Does nothing when no request has been submitted yet.
	 */
	final void cancelRequest() {
		if (pendingRequest != null) {
			pendingRequest.release();
		}
	}

	/**
	 * The pending request is released first. Only a stepNo of "0" saves the token, campus code and
	 * college name, sets the main-update flag to 1 and starts MainActivity; any other step leaves
	 * the screen as it is. data must be non-null.
	 */
	void handleLoginResult(LoginData data) {
		cancelRequest();
		if (data.stepNo.equals("0")) {

			SettingsStore.getInstance().setToken(data.token);
			SettingsStore.getInstance().setCollagecode(data.campusCode);
			SettingsStore.getInstance().setSchoolName(data.collegeName);
			SettingsStore.getInstance().setMainUpdate(1);
			MainActivity.start(activity);
		}

	}

}
