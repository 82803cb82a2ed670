/*
 * onCreate makes the network client and logs an analytics event. onActivityCreated binds the
 * views, wires one shared click listener and a text watcher, and fills net type and balance from
 * SettingsStore. scheduleRecharge runs RechargeRunnable on a TaskScheduler. NetRechargeHandler
 * passes replies to handleBalanceList or handleRechargeResult.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.NetRechargeData;
import com.valrivik.main.data.NetRechargeListData;
import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Net-fee recharge screen. It shows the stored balance, net type and net balance. When the
 * is-from-net flag is 1, onResume() requests the net balance and checks the entered amount against the
 * stored balance.
 */
public class NetRechargeFragment extends BaseFragment {

	/**
	 * Package-private so NetRechargeHandler and the listeners can reach it; it is set in onCreate.
	 */
	MyFragmentActivity activity;
	/**
	 * Sends the net-details request in onResume.
	 */
	com.valrivik.net.request.CampusRequests netClient;

	/**
	 * Read by onResume's balance check and stored after a successful recharge.
	 */
	EditText amountInput;
	TextView netTypeText;
	TextView balanceText;
	View clearButton;
	/**
	 * Enabled, disabled and relabelled by the balance check in onResume.
	 */
	Button rechargeButton;
	/**
	 * Made visible when the amount exceeds the balance and invisible otherwise.
	 */
	View hintView;

	/**
	 * Spinner beside the net balance; it stays visible until a balance is shown.
	 */
	private ProgressBar progressBar;
	private View contentView;
	private com.valrivik.util.task.TaskScheduler taskManager;
	private com.valrivik.app.baseStruct.ProgressTask.TaskLatch taskHandle;
	private RootViewManager page;

	/**
	 * Receives replies to the requests started from this fragment and its task.
	 */
	Handler handler = new NetRechargeHandler(this);

	private TextWatcher textWatcher = new RechargeTextWatcher(this);

	private View.OnClickListener clickListener = new NetRechargeClickListener(
			this);

	/**
	 * Null data leaves the spinner showing. Otherwise the spinner is hidden, and
	 * the value is displayed and cached so later openings can show it without waiting.
	 */
	protected void handleBalanceList(NetRechargeListData data) {
		if (data != null) {
			progressBar.setVisibility(View.GONE);
			// Displays the money-logo string followed by data.value; a value of 12.5 shows the
			// logo and then 12.5.
			balanceText.setText((new StringBuilder(
					String.valueOf(getResources().getString(R.string.xml_str_me_moneylogo))))
					.append(data.value).toString());

			// The cached value is data.value without the logo, so onActivityCreated later shows it
			// bare.
			SettingsStore.getInstance().setNetBalance(data.value);
		}
	}

	/**
	 * The task is released first. On success, the typed amount is stored unparsed as the purchase
	 * number that NetPurchaseFragment shows, the main-update flag is set, and the purchase-ok page
	 * opens.
	 */
	protected void handleRechargeResult(NetRechargeData data) {
		cancelPendingTask();
		// Null data gives a null result, and Boolean.valueOf(null) is false, so it takes the
		// failure toast. Only a value equal to "true", with case ignored, counts as success.
		String result = data != null ? data.value : null;
		if (Boolean.valueOf(result)) { // 充值成功
			SettingsStore.getInstance().setNetPuchaseNum(
					amountInput.getText().toString());
			SettingsStore.getInstance().setNetPuchaseNum(
					amountInput.getText().toString());
			SettingsStore.getInstance().setMainUpdate(1);
			CommActivity.startNetPurchaseOk(activity);
		} else {
			activity.showToast(R.string.xml_str_net_failure);
		}
	}

	public static NetRechargeFragment newInstance() {
		NetRechargeFragment fragment = new NetRechargeFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Client for the net-details request made in onResume.
		netClient = new com.valrivik.net.request.CampusRequests(activity);
		MobclickAgent.onEvent(activity,
				getString(R.string.xml_str_youmeng_internetrcharge));
		MobclickAgent.flush(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = RootViewManager.create(activity, inflater, container);
		// attachToRoot is false, and the view is handed to page.setContentView.
		contentView = inflater.inflate(R.layout.kd10_netcharge, container,
				false);
		page.setContentView(contentView);
		return page.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(getResources().getString(R.string.xml_str_netcharge));
		// The page's back view shares clickListener with the screen's other buttons, so
		// NetRechargeClickListener must tell them apart by view.
		page.setBackClickListener(clickListener);
		initViews();

		// An empty stored net type leaves the layout's own text in place.
		if (!SettingsStore.getInstance().getNetType().equals("")) {
			netTypeText.setText(SettingsStore.getInstance().getNetType());
		}

		// A cached balance is shown at once, without the logo, and the spinner is hidden. With
		// nothing cached, the spinner stays until handleBalanceList runs.
		if (!SettingsStore.getInstance().getNetBalance().equals("")) {
			balanceText.setText(SettingsStore.getInstance().getNetBalance());
			progressBar.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		TextView balanceLabel = (TextView) contentView.findViewById(R.id.text_electiccharge_balance);
		netTypeText = (TextView) contentView.findViewById(R.id.tv_net_type_show);
		balanceText = (TextView) contentView.findViewById(R.id.text_netcharge_balance);
		amountInput = (EditText) contentView.findViewById(R.id.edit_netcharge_setnum);
		progressBar = (ProgressBar) contentView.findViewById(R.id.webview_content_progress_net1);
		clearButton = contentView.findViewById(R.id.iv_netcharge_cancel);
		rechargeButton = (Button) contentView.findViewById(R.id.bn_netrecharge_finish);
		View backButton = contentView.findViewById(R.id.fm_edit_nettype_back);
		hintView = contentView.findViewById(R.id.text_net_recharge);

		clearButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		rechargeButton.setOnClickListener(clickListener);
		hintView.setOnClickListener(clickListener);
		amountInput.addTextChangedListener(textWatcher);
		// Shows getBalance, which is separate from the net balance; onResume() compares the entered
		// amount against this same stored value.
		balanceLabel.setText((new StringBuilder(String.valueOf(getResources().getString(R.string.xml_str_me_moneylogo))))
				.append(SettingsStore.getInstance().getBalance()).toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (SettingsStore.getInstance().getIsFromNet() == 1) {
			netTypeText.setText(SettingsStore.getInstance().getNetType());
			// The reply is delivered to handler.
			netClient.getNetDetails("paymoney", SettingsStore.getInstance()
					.getNetTypeId(), "2",
					SettingsStore.getInstance().getToken(), handler, null);
			// Clears the old balance text and shows the spinner until the new reply is displayed.
			balanceText.setText("");
			progressBar.setVisibility(View.VISIBLE);
			String amount = amountInput.getText().toString();
			// With no amount typed the comparison is skipped, but the flag is still reset below.
			if (!TextUtils.isEmpty(amount)) {
				double balance = 0.0;
				if (!TextUtils.isEmpty(SettingsStore.getInstance()
						.getBalance())) {
					balance = Double.parseDouble(SettingsStore
							.getInstance().getBalance());
					// A stored balance of zero disables the button and returns before the flag
					// reset, so the flag stays 1 and this whole block runs again on the next
					// resume.
					if (balance == 0.0) {
						rechargeButton.setEnabled(false);
						return;
					}
				}
				// Example: a stored balance of "50" and an amount of "80" gives 80 > 50, so the
				// button shows the not-enough label, the hint appears and the button is disabled.
				// An amount of "30" restores the normal label and enables it. An empty stored
				// balance leaves balance at 0.0 with no early return, so any positive amount is
				// refused.
				if (Double.valueOf(amount) > balance) {
					rechargeButton.setText(R.string.xml_str_not_balance);
					hintView.setVisibility(View.VISIBLE);
					rechargeButton.setEnabled(false);
				} else {
					rechargeButton.setText(R.string.xml_str_bn_recharge_show);
					hintView.setVisibility(View.INVISIBLE);
					rechargeButton.setEnabled(true);
				}
			}
			// Resetting to -1 limits the refresh to one resume for each time the flag is set to 1.
			SettingsStore.getInstance().setIsFromNet(-1);
		}
	}

	/**
	 * Creates the scheduler on first use and releases any earlier task before running
	 * RechargeRunnable, so only the newest latch is held.
	 */
	final void scheduleRecharge() {
		if (taskManager == null) {
			taskManager = com.valrivik.util.task.TaskScheduler.create(activity);
		}
		cancelPendingTask();
		taskHandle = taskManager.execute(new RechargeRunnable(this), null);
	}

	/**
	 * Called by the handler on success and error replies, and before each new recharge task.
	 */
	final void cancelPendingTask() {
		if (taskHandle != null) {
			taskHandle.release();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
