/*
 * Runs the electricity recharge screen: it shows the stored balance and dormitory, takes an amount
 * and submits a house payment through CampusRequests. AmountTextWatcher, RechargeClickListener and
 * ElectricityRechargeHandler are built with this fragment. The watcher and click listener read and
 * write its package-private views and dialog, so bindViews() must run before they touch those
 * fields. A confirmed submit reaches scheduleRecharge(), which releases the previous TaskLatch
 * before scheduling a new task. submitRecharge() sends the request with the amount field's text.
 * Room ids, balance and token all come from the shared SettingsStore.
 */
package com.valrivik.main.recharge;

import android.app.Dialog;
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
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.HousePayment;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

// 电费充值
public class ElectricityRechargeFragment extends BaseFragment {
	public static ElectricityRechargeFragment newInstance() {
		return new ElectricityRechargeFragment();
	}

	private RootViewManager header;
	
	private View pageView;
	
	EditText amountInput;
	TextView rechargeTipText;
	Button submitButton;
	View clearButton;
	private TaskScheduler taskScheduler;
	/**
	 * Latch of the last scheduled submit task. It is released before a new one is scheduled, and
	 * also when submit finds no room.
	 */
	private ProgressTask.TaskLatch pendingTask;

	/**
	 * Set in onCreate() from getActivity(). onCreateView() and the listeners use it, so onCreate()
	 * must come first, as the fragment lifecycle ensures.
	 */
	MyFragmentActivity activity;

	private CampusRequests paymentClient;
	/**
	 * These three are created together with the fragment and each holds a reference to it.
	 */
	private Handler responseHandler = new ElectricityRechargeHandler(this);
	private TextWatcher amountWatcher = new AmountTextWatcher(this);
	private View.OnClickListener clickListener = new RechargeClickListener(this);

	private TextView balanceText;
	private ProgressBar progressBar;
	/**
	 * Confirm dialog slot read by ConfirmDialogListener and DismissDialogTask. Both skip hiding
	 * when it is null.
	 */
	Dialog dialog;
	private TextView dormitoryText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initServices();
	}

	/**
	 * Besides the activity and request client, this reports an analytics event named by a string
	 * resource and flushes it right away.
	 */
	private void initServices() {
		this.activity = getActivity();
		paymentClient = new CampusRequests(activity);
		
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_electricityrecharge));
		MobclickAgent.flush(activity);
	}

	void handlePaymentResult(HousePayment paymentInfo) {
		// Boolean.valueOf is true only for the text "true" in any letter case. So "1", "yes" or a
		// null value all count as failure and show the failure toast.
		boolean success = Boolean.valueOf(paymentInfo.value);
		if (success) {
			// On success, the amount text is saved as the purchase amount before the success
			// screen opens, and the main-update flag is set to 1.
			SettingsStore.getInstance().setElctricPuchaseNum(amountInput.getText().toString());
			CommActivity.startElectricPurchaseOk(activity);
			SettingsStore.getInstance().setMainUpdate(1);
		} else {
			activity.showToast(R.string.xml_str_energycharge_failure);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page is inflated into the header's content container without being attached, then
		// set as the header's content. The fragment returns the header root.
		header = RootViewManager.create(activity, inflater, container);
		pageView = inflater.inflate(R.layout.kd10_electiccharge, header.getContentContainer(), false);
		header.setContentView(pageView);
		
		return header.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		header.setTitle(getResources().getString(R.string.xml_str_energycharge01));
		header.setBackClickListener(clickListener);
		// showContent() at the end of this method replaces the loading state before the method
		// returns.
		header.showLoading();
		
		header.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new ElectricityBackListener(this));
		
		bindViews();
		
		// An empty stored balance shows just the logo string.
		balanceText.setText(getResources().getString(R.string.xml_str_me_moneylogo) + SettingsStore.getInstance().getBalance());
		if(!SettingsStore.getInstance().getRoom().equals("")){
			// Joins campus, building, floor and room with commas, e.g. "North", "B3", "2", "201"
			// gives "North,B3,2,201". The text is left unchanged when no room is stored.
			dormitoryText.setText(SettingsStore.getInstance().getSchoolCampus() + "," + SettingsStore.getInstance().getBuilding()+","+SettingsStore.getInstance().getFloor()+","+SettingsStore.getInstance().getRoom());
		}
		header.showContent();
	}

	private void bindViews() {
		amountInput = (EditText) pageView.findViewById(R.id.edit_electiccharge_setnum);
		amountInput.addTextChangedListener(amountWatcher);
		
		//宿舍条
		View dormitoryView= pageView.findViewById(R.id.frm_setdormitorynum);
		
		submitButton = (Button) pageView.findViewById(R.id.bn_finishElctriccharge);
		balanceText = (TextView) (pageView.findViewById(R.id.text_electiccharge_balance));
		rechargeTipText = (TextView) (pageView.findViewById(R.id.text_eletric_recharge));
		dormitoryText = (TextView) pageView.findViewById(R.id.text_show_dormitory);
		clearButton = pageView.findViewById(R.id.iv_cancle_card_elctric);
		progressBar = (ProgressBar) pageView.findViewById(R.id.webview_content_progress_election);

		// One RechargeClickListener serves all four views and tells them apart by view id.
		dormitoryView.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		rechargeTipText.setOnClickListener(clickListener);

		// The page starts with the progress bar gone and the balance visible.
		hideProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs only when the stored room state is 10 and a room is set. Resetting the state to 0
		// below keeps this from repeating on later resumes.
		if(SettingsStore.getInstance().getRoomState()==10  && !SettingsStore.getInstance().getRoom().equals("")){
			dormitoryText.setText(SettingsStore.getInstance().getSchoolCampus() + "," + SettingsStore.getInstance().getBuilding()+","+SettingsStore.getInstance().getFloor()+","+SettingsStore.getInstance().getRoom());
			SettingsStore.getInstance().setRoomState(0);
			String amount = amountInput.getText().toString();
			// Re-checks an already entered amount against the balance, since the watcher runs only
			// on edits. An empty field leaves the button as it is.
			if(!TextUtils.isEmpty(amount)){
				double num = 0;
				if(!TextUtils.isEmpty(SettingsStore.getInstance().getBalance())){
					num = Double.parseDouble(SettingsStore.getInstance().getBalance());
					if(num == 0){
						submitButton.setEnabled(false);
						return;
					}
				}
				// E.g. balance "30": amount "30.5" disables submit and shows the tip, while "30"
				// re-enables it.
				if(Double.valueOf(amount) > num){
					submitButton.setEnabled(false);
					submitButton.setText(R.string.xml_str_not_balance);
					rechargeTipText.setVisibility(View.VISIBLE);
				}else{
				
					submitButton.setText(R.string.xml_str_bn_recharge_show);
					submitButton.setEnabled(true);
					rechargeTipText.setVisibility(View.INVISIBLE);
				}
				
			}
			
		}
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
		balanceText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	final void scheduleRecharge() {
		// The scheduler is created on first use and reused after that.
		if (taskScheduler == null) {
			taskScheduler = TaskScheduler.forActivity(activity);
		}

		// The previous latch is released before its reference is overwritten by the new one.
		cancelPendingTask();

		Runnable task = new SubmitElectricityRechargeTask(this);
		pendingTask = taskScheduler.schedule(task, null);
	}

	final void submitRecharge() {
		// A stored room id is required. Without one, this shows the dormitory toast and releases
		// the pending latch instead of sending.
		if(!TextUtils.isEmpty(SettingsStore.getInstance().getRoomId())){
			// Sends the token, the literal "2", the building, campus, floor and room ids and the
			// raw amount text. The reply goes to responseHandler.
			paymentClient.submitHousePayment(SettingsStore.getInstance().getToken(), "2",
					SettingsStore.getInstance().getBuildingId(),
					SettingsStore.getInstance().getSchoolCampusId(),
					SettingsStore.getInstance().getFloorId(),
					SettingsStore.getInstance().getRoomId(),
					amountInput.getText().toString(), responseHandler, null);
		}else{
			activity.showToast(R.string.xml_str_sushe);
			cancelPendingTask();
		}
		
	}

	final void cancelPendingTask() {
		// Does nothing until scheduleRecharge() has run once.
		if (pendingTask != null) {
			pendingTask.release();
		}
	}

}
