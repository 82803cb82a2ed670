/*
 * Shows a recharge confirmation page and runs the third-party payment. The amounts come in as
 * string arguments from newInstance, are read in onCreate and shown by fillBalances. The confirm
 * button schedules RechargeRequestTask through TaskScheduler, and RechargeNetworkHandler turns the
 * reply into launchPayment with a charge string. The payment activity's result returns in
 * onActivityResult, which maps it to a code for PayResultHandler. requestPay, both handlers and
 * onActivityResult release pendingRequest before moving on.
 */
package com.valrivik.recharge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.notice.PayNotice;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RechargeFragment extends BaseFragment {

	MyFragmentActivity activity;
	/**
	 * Receives replies to submitAmountPayment. It lives on the fragment so that
	 * RechargeRequestTask can pass it along with the request.
	 */
	Handler networkHandler = new RechargeNetworkHandler(this);
	/**
	 * Holds the latch from the last execute call. cancelPendingRequest releases it but leaves the
	 * reference set.
	 */
	private ProgressTask.TaskLatch pendingRequest;
	private TaskScheduler paymentService;
	CampusRequests requests;
	/**充值金额*/
	String payAmount;
	/** 实付款金额 */
	String amount;
	/** 第三方支付手续费 */
	String poundageAmount;
	/** 支付渠道*/
	String channel;
	/**充值确认勾选框*/
	CheckBox rechargeCheck;
	/** 手续费比例*/
	private String poundageRate;
	/**公共titleBar*/
	private RootViewManager titleBar;
	/*以下依次是充值金额，实付款，手续费标题（附比例），第三方手续费*/
	private TextView chargeMoneyView,payableView,feeTitleView,feeView;
	private View contentView;

	/**
	 * 返回此fragment的实例
	 * @param recharge 充值金额
	 * @param feeRate 手续费比例
	 * @param pay 支付宝、微信 实付金额
	 * @param fee 第三方手续费金额
	 * @param channel 支付渠道
	 */
	public static RechargeFragment newInstance(String recharge,String feeRate,String pay,String fee,String channel) {
		// These keys must match the ones read in initArguments. feeRate is stored as "poundage" and
		// fee as "poundageNumber".
		RechargeFragment f = new RechargeFragment();
		Bundle args = new Bundle();
		args.putString("payAmount", recharge);
		args.putString("poundage", feeRate);
		args.putString("amount", pay);
		args.putString("poundageNumber", fee);
		args.putString("channel", channel);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		initArguments();
	}
	
	
	
	private void initArguments() {
		activity = getActivity();
		// requests must exist before RechargeRequestTask runs, since the task reads it from this
		// field.
		requests = new CampusRequests(activity);
		Bundle args = getArguments();
		if(args != null){
			amount = args.getString("amount");			
			poundageRate = args.getString("poundage");
			poundageAmount = args.getString("poundageNumber");
			payAmount = args.getString("payAmount");
			channel = args.getString("channel");
		}	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		contentView = inflater.inflate(R.layout.kd10_commit, container,false);
		titleBar.setCustomContent(contentView);
		return titleBar.getRootView();
	}

	@Override
	public void onDestroyView() {
	}
	@Override
	public void onActivityCreated(Bundle b) {
		super.onActivityCreated(b);
		titleBar.setTitle(R.string.xml_str_commit_money);
		titleBar.setBackClickListener(new RechargeBackListener(this));
		// bindViews must run first, because fillBalances writes into the views it looks up.
		bindViews();
		fillBalances();
	}
	
	/**
	 * Each amount string goes through Double.parseDouble, so a null or non-numeric argument throws
	 * here when the page opens.
	 */
	private void fillBalances() {		
		chargeMoneyView.setText(activity.getResources().getString(R.string.xml_str_balance_chargecard1)+" "+ActivityHelper.formatMoney(Double.parseDouble(payAmount)));
		payableView.setText(activity.getResources().getString(R.string.xml_str_balance_chargecard1)+" "+ActivityHelper.formatMoney(Double.parseDouble(amount)));
		feeView.setText(activity.getResources().getString(R.string.xml_str_balance_chargecard1)+" "+ActivityHelper.formatMoney(Double.parseDouble(poundageAmount)));
		// String.valueOf on a double always keeps a decimal part: a rate of "0.25" gives 25.0 and
		// the text "25.0%".
		String rate = String.valueOf((100*Double.parseDouble(poundageRate)))+"%";
		// Appends to whatever text the title view already holds, so a layout title "Fee" becomes
		// "Fee(25.0%)".
		feeTitleView.setText(feeTitleView.getText()+"("+rate+")");
	}
	/**
	 * 绑定控件
	 */
	private void bindViews() {
		rechargeCheck = (CheckBox) contentView.findViewById(R.id.ck_rechage_commit);
		View confirm = contentView.findViewById(R.id.bn_commit_finish);
		chargeMoneyView = (TextView) contentView.findViewById(R.id.tv_chongzhi_money_commit);
		payableView = (TextView) contentView.findViewById(R.id.tv_commit_yingfukuan);
		feeTitleView = (TextView) contentView.findViewById(R.id.tv_commit_shouxufei_title);
		feeView = (TextView) contentView.findViewById(R.id.tv_commit_shouxufei);
		confirm.setOnClickListener(confirmClickListener);
		rechargeCheck.setOnCheckedChangeListener(checkedListener);
	}
	
	/**
	 * Both listeners are built when the fragment is constructed; bindViews attaches them to the
	 * views later.
	 */
	private View.OnClickListener confirmClickListener = new RechargeConfirmListener(this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new RechargeCheckListener(this);

	final void requestPay()
	{
		// The scheduler is fetched on the first confirm and reused after that.
		if (paymentService == null) {
			paymentService = TaskScheduler.getInstance(activity);
		}
		cancelPendingRequest();
		// Any earlier latch is released before the new task is scheduled, so repeated taps leave
		// only the latest latch in pendingRequest.
		pendingRequest = paymentService.execute(new RechargeRequestTask(this), null);
	}

	/**
	 * 取消未走完的请求
	 */
	final void cancelPendingRequest() {
		if (pendingRequest != null) {
			pendingRequest.release();
		}
	}
	
	private Handler payResultHandler = new PayResultHandler(this);
	
	final void onPaySuccess()
	{
		recordPayType(getString(R.string.xml_str_youmeng_rechargePayType_ThirdParty));
		SettingsStore.getInstance().setMainUpdate(1);
		CommActivity.startPayment(activity,payAmount,getString(R.string.xml_str_recharge),getString(R.string.xml_str_netpuchase_ok));
	}
	
	private void recordPayType(String type)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(getString(R.string.xml_str_youmeng_rechargePayType), type);
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_rechargePayType), map);
		MobclickAgent.flush(activity);
	}

	final void launchPayment(String chargeString)
	{
		alipayOrWechatPay(chargeString);
	}
	
	/**
	 * 微信、支付宝支付
	 * @param chargeString
	 */
	private void alipayOrWechatPay(String chargeString)
	{
		Intent intent = new Intent();
		final String pkgName = activity.getPackageName();
		// The payment screen is addressed by class name inside this app's own package. For package
		// name P, the component is P.wxapi.WXPayEntryActivity.
		intent.setComponent(new ComponentName(pkgName, pkgName + ".wxapi.WXPayEntryActivity"));
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeString);
		// Request code 1 is the value onActivityResult checks for, so both must change together.
		startActivityForResult(intent, 1/*REQUEST_CODE_PAYMENT*/);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Releases the pending latch for every returning activity, whatever its request code.
		cancelPendingRequest();
		//微信+支付宝 回调
		if (requestCode == 1/*REQUEST_CODE_PAYMENT*/) {
			Message msg = Message.obtain();
			// 未识别的结果不按支付成功处理
			msg.what = -1;
			if (resultCode == Activity.RESULT_OK)
			{
				// The "pay_result" extra is compared case-insensitively: "success" gives 0, "fail"
				// gives 1 and "cancel" gives 2. "invalid" shows a notice and, like any other
				// value, leaves what at -1, so PayResultHandler only releases the latch.
				String result = data.getExtras().getString("pay_result");
				if (result.equalsIgnoreCase("success")) {// 支付成功
					msg.what = 0;
				} else if (result.equalsIgnoreCase("fail")) {// 支付失败
					msg.what = 1;
				} else if (result.equalsIgnoreCase("cancel")) {// 支付取消
					msg.what = 2;
				} else if (result.equalsIgnoreCase("invalid")) {// 支付运行出错
					PayNotice.showInvalid(activity);
				}
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
				if (TextUtils.isEmpty(extraMsg)) {
					TextUtils.isEmpty(errorMsg);
				}
				// Sending through the handler means the outcome is handled on a later pass of the
				// handler's looper, not inline here.
				payResultHandler.sendMessage(msg);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled activity is reported as code 2, the same as an explicit cancel; any
				// other result code sends nothing.
				msg.what = 2;
				payResultHandler.sendMessage(msg);
			}
		}
	}
}
