/*
 * Password-change screen with old, new and confirm inputs, a clear button beside each and a submit
 * button. onCreate resets the main-update flag, makes the network client and sends an analytics
 * event. onCreateView builds the page, and onActivityCreated binds the views to listener objects
 * that read and write this fragment's package-private fields. Submit runs SubmitPasswordRunnable
 * through a TaskScheduler, and the reply comes back through ModifyPasswordHandler to
 * handleResponse or cancelTask. A successful change shows a toast and starts MainActivity.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.config.SettingsStore;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class ModifyPasswordFragment extends BaseFragment {

	/**
	 * Package-private so the handler, listeners and runnable in this package can reach it; it is
	 * set in initialize().
	 */
	MyFragmentActivity activity;
	/**
	 * Created in initialize(); SubmitPasswordRunnable uses it when the current system is 1.
	 */
	com.valrivik.net.request.CampusRequests netClient;

	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	/**
	 * These three get the trimmed field text when submit is clicked; SubmitPasswordRunnable sends
	 * the EditText contents rather than these fields.
	 */
	String oldPassword;
	String newPassword;
	String confirmPassword;

	View clearOldButton;
	View clearNewButton;
	View clearConfirmButton;
	View submitButton;

	private View contentView;
	/**
	 * Created on the first submit and reused after that.
	 */
	private com.valrivik.util.task.TaskScheduler taskManager;
	/**
	 * Handle of the latest submit task; cancelTask releases it.
	 */
	private com.valrivik.app.baseStruct.ProgressTask.TaskLatch taskHandle;
	private RootViewManager page;
	/**
	 * When true, SubmitPasswordRunnable logs the current system before sending.
	 */
	boolean debugLog = false;

	/**
	 * Built during field initialisation, so it uses the Looper of the thread that constructs the
	 * fragment; network replies for this screen arrive here.
	 */
	Handler handler = new ModifyPasswordHandler(this);

	/**
	 * One instance of each listener serves all three inputs and tells them apart by view id or by
	 * current focus.
	 */
	private View.OnFocusChangeListener focusListener = new PasswordFocusListener(this);

	private TextWatcher textWatcher = new PasswordTextWatcher(this);

	private View.OnClickListener clickListener = new PasswordClickListener(this);

	/**
	 * Called by ModifyPasswordHandler with the reply payload. The boolean under key "b" picks the
	 * branch: true shows the success toast and opens the main screen, false shows the
	 * wrong-password toast. The task is released in both cases.
	 */
	void handleResponse(ApiResponse apiResponse) {
		if (apiResponse.getBoolean("b")) {
			showSuccessToast();
		} else {
			activity.showToast(
					this.getResources().getString(
							R.string.xml_str_modifi_password_wrong_));
		}
		cancelTask();
	}

	public static ModifyPasswordFragment newInstance() {
		ModifyPasswordFragment fragment = new ModifyPasswordFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	private void initialize() {
		activity = this.getActivity();
		// Opening this screen resets the main-update flag to 0; NetPurchaseClickListener and a
		// successful net recharge set it back to 1.
		SettingsStore.getInstance().setMainUpdate(0);
		netClient = new com.valrivik.net.request.CampusRequests(activity);
		MobclickAgent.onEvent(activity,getString(R.string.xml_str_youmeng_cardpwreset));
		MobclickAgent.flush(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = RootViewManager.create(activity, inflater, container);
		contentView = inflater.inflate(R.layout.kd10_modifipw,
				page.getContentContainer(), false);
		page.setContentView(contentView);
		return page.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(this.getResources().getString(R.string.xml_str_modifipassword));
		page.setBackClickListener(new PasswordBackListener(this));
		// bindViews reads contentView, so onCreateView() must have run before this point.
		bindViews();
		showKeyboardDelayed();
	}

	private void showKeyboardDelayed() {
		// Each call starts a new Timer, and the task runs on that timer's thread 500 ms later.
		// Because onActivityCreated and onResume both call this, the first display schedules it
		// twice.
		new Timer().schedule(new ShowKeyboardTask(this), 500);
	}

	/**
	 * Connects the shared watcher and focus listener to the three inputs, and the shared click
	 * listener to the clear buttons and submit.
	 */
	private void bindViews() {
		oldPasswordInput = (EditText) contentView
				.findViewById(R.id.edit_modifipw_setpw_old);
		newPasswordInput = (EditText) contentView
				.findViewById(R.id.edit_modifipw_setpw_new);
		confirmPasswordInput = (EditText) contentView
				.findViewById(R.id.edit_modifipw_setpw_new_again);
		clearOldButton = contentView.findViewById(R.id.iv_modifipw_cancel01);
		clearNewButton = contentView.findViewById(R.id.iv_modifipw_cancel02);
		clearConfirmButton = contentView
				.findViewById(R.id.iv_modifipw_cancel03);
		submitButton = contentView.findViewById(R.id.bn_finishmodifi);

		oldPasswordInput.addTextChangedListener(textWatcher);
		newPasswordInput.addTextChangedListener(textWatcher);
		confirmPasswordInput.addTextChangedListener(textWatcher);
		oldPasswordInput.setOnFocusChangeListener(focusListener);
		newPasswordInput.setOnFocusChangeListener(focusListener);
		confirmPasswordInput.setOnFocusChangeListener(focusListener);
		clearOldButton.setOnClickListener(clickListener);
		clearNewButton.setOnClickListener(clickListener);
		clearConfirmButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	/**
	 * The toast uses a custom layout centred vertically. Right after it is shown, the activity is
	 * prepared for leaving and MainActivity is started.
	 */
	private void showSuccessToast() {
		View toastRoot = getLayoutInflater().inflate(R.layout.kd10_toast_cetrecharge_ok,
				null);
		TextView textView = (TextView) toastRoot.findViewById(R.id.text);
		textView.setText(R.string.xml_str_modify_ok);
		Toast toast = new Toast(this.getActivity());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(1000);
		toast.setView(toastRoot);
		toast.show();

		ActivityHelper.beforeLeave(activity);
		MainActivity.start(activity);
	}

	/**
	 * Any earlier task is released before the new one starts, so only the newest latch is held.
	 */
	final void submitChange() {
		if (taskManager == null) {
			taskManager = com.valrivik.util.task.TaskScheduler.create(activity);
		}
		cancelTask();
		taskHandle = taskManager.execute(new SubmitPasswordRunnable(this), null);
	}

	final void cancelTask() {
		if (taskHandle != null) {
			taskHandle.release();
		}
	}

	@Override
	public void onResume() {
		// Schedules the keyboard before calling super.onResume().
		showKeyboardDelayed();
		super.onResume();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
