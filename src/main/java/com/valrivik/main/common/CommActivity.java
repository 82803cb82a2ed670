/*
 * Hosts many single pages in one Activity class. Each static starter builds an explicit Intent to
 * CommActivity, tags it with an action string as a routing key, packs the page's arguments as
 * extras and starts it. onCreate reads that action back, walks a chain of exact string comparisons
 * to choose and build the matching BaseFragment from the extras, and adds it into the window's
 * content area in one transaction. The action string and the extra keys are the only contract
 * between a starter and its branch, so both sides must spell them identically. A per-instance
 * flag, set during that same choice, decides whether onBackPressed lets the back key close the
 * page.
 */
package com.valrivik.main.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.mysupport.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.exam.ExamListFragment;
import com.valrivik.career.EmploymentFragment;
import com.valrivik.career.JobFairDetailFragment;
import com.valrivik.career.JobFairInfoFragment;
import com.valrivik.career.JobFairRemindFragment;
import com.valrivik.login.CardCheckFragment;
import com.valrivik.login.ChangePasswordFragment;
import com.valrivik.login.NewLoginFragment;
import com.valrivik.login.WanxiaoBindFragment;
import com.valrivik.main.feedback.FeedbackFragment;
import com.valrivik.main.recharge.AboutFragment;
import com.valrivik.main.recharge.VersionIntroFragment;
import com.valrivik.main.recharge.BaitiaoFragment;
import com.valrivik.main.recharge.BillDetailFragment;
import com.valrivik.main.recharge.BillListFragment;
import com.valrivik.main.recharge.BindCardFragment;
import com.valrivik.main.recharge.BuildingFragment;
import com.valrivik.main.recharge.CardLossFragment;
import com.valrivik.main.recharge.CardSelectFragment;
import com.valrivik.main.recharge.CetChargeFragment;
import com.valrivik.main.recharge.ChangePhoneFragment;
import com.valrivik.main.recharge.DebtFragment;
import com.valrivik.main.recharge.ElectricityRechargeFragment;
import com.valrivik.main.recharge.FloorFragment;
import com.valrivik.main.recharge.GuideFragment;
import com.valrivik.main.recharge.IouProtocolFragment;
import com.valrivik.main.recharge.LossSuccessFragment;
import com.valrivik.main.recharge.LowFragment;
import com.valrivik.main.recharge.ModifyPasswordFragment;
import com.valrivik.main.recharge.NetRechargeFragment;
import com.valrivik.main.recharge.NetTypeFragment;
import com.valrivik.main.recharge.PaymentSuccessFragment;
import com.valrivik.main.recharge.PointsRefundFragment;
import com.valrivik.main.recharge.ProductDetailFragment;
import com.valrivik.main.recharge.PurchaseFragment;
import com.valrivik.main.recharge.NetPurchaseFragment;
import com.valrivik.main.recharge.RechargeFragment;
import com.valrivik.main.recharge.RechargeHistoryFragment;
import com.valrivik.main.recharge.ReportLossFragment;
import com.valrivik.main.recharge.RoomFragment;
import com.valrivik.main.recharge.SchoolFragment;
import com.valrivik.main.recharge.SchoolSearchFragment;
import com.valrivik.main.recharge.UserInfoFragment;
import com.valrivik.messagecenter.MessageCenterFragment;
import com.valrivik.messagecenter.MessageInfoFragment;
import com.valrivik.phonebook.PhoneBookFragment;

/**
 * 按 intent action 承载对应单页 Fragment 的 Activity
 */
public class CommActivity extends MyFragmentActivity {

	/**
	 * Set at most once per activity instance, inside onCreate. It stays true unless the chosen
	 * page is the electricity purchase result, the network purchase result or the payment result.
	 * For those three pages onBackPressed ignores the back key for the life of this instance.
	 */
	private boolean backPressEnabled = true;

	/**
	 * 跳转h5
	 */
	public static void startH5(final Context context, String url, String title, boolean showRef) {
		// The Intent names CommActivity.class explicitly, so the system does not use the action to
		// resolve a target; the action only selects the branch in onCreate. NEW_TASK is what lets
		// startActivity succeed from a Context that is not an Activity, such as the application
		// context.
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityh5");
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// showRef travels as a boolean extra, and the h5 branch reads it back with a default of
		// false when the key is absent.
		intent.putExtra("showRef", showRef);
		context.startActivity(intent);
	}

	public static void startBindWanxiaoWeb(final Context context, String url, String title) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This is a different key from "CommFragmentActivitybandwanxiao" in startBindWanxiao. This
		// one opens WebViewFragment with a url and title; the other opens WanxiaoBindFragment
		// with no extras.
		intent.setAction("com.valrivik.main.common.CommFragmentActivityAction_bandwanxiao");
		// Both values are read back with getStringExtra in onCreate, so a null url or title passes
		// through unchanged to WebViewFragment.newInstance.
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Carries the same url and title keys as startH5 but no showRef flag. Its action routes to
	 * SimpleWebViewFragment rather than HtmlFragment.
	 */
	public static void startThirdWebView(final Context context, String url, String title) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityAction_Thrid_WebView");
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Starters without arguments, like this one, only set the action. The matching branch then
	 * builds its fragment with a no-argument newInstance, here FeedbackFragment.
	 */
	public static void startFeedback(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityfeedback");
		context.startActivity(intent);
	}


	public static void startEmployment(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityemployment");
		context.startActivity(intent);
	}


	/**
	 * Step one of the binding flow opens SchoolSearchFragment. startSetInfoTwo below uses a
	 * separate action that opens BindCardFragment for step two.
	 */
	public static void startSetInfoOne(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitysetInfroOne");
		context.startActivity(intent);
	}


	public static void startSetInfoTwo(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitysetInfroTwo");
		context.startActivity(intent);
	}

	/**
	 * money and ids go into a Bundle and are read back with getExtras().getString. The
	 * reChargeCard branch therefore relies on that Bundle being attached. Both values are passed
	 * on as strings without parsing.
	 */
	public static void startRechargeCard(final Context context, final String money, final String ids) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityreChargeCard");
		Bundle bundle = new Bundle();
		bundle.putString("money", money);
		bundle.putString("ids", ids);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * The four strings reach JobFairRemindFragment.newInstance in the same order they are stored
	 * here: title, address, date, time. Renaming a key requires the same change in the
	 * Jobfair_Detail_Remind branch.
	 */
	public static void startJobFairRemind(final Context context, String title, String address, String date, String time) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityJobfair_Detail_Remind");
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("address", address);
		bundle.putString("date", date);
		bundle.putString("time", time);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * id and time reach JobFairDetailFragment in this order. startJobFairInfoDetail below carries
	 * only the id and opens JobFairInfoFragment instead.
	 */
	public static void startJobFairDetail(final Context context, String id, String time) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityJobfair_Detail");
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("time", time);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startJobFairInfoDetail(final Context context, String id) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityJobfair_Info_Detail");
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startElectricRecharge(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// CLEAR_TOP, also added by startNetRecharge and startCardLossReport, asks the system to
		// close the activities stacked above a running CommActivity in the task. Every page
		// started from this class is a CommActivity, so earlier pages opened through it can be
		// dropped from the stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The action text must match the comparison in onCreate character for character, spelling
		// included. If it differs, no branch in the chain is chosen.
		intent.setAction("com.valrivik.main.common.CommFragmentActivityeictricRechargeCard");
		context.startActivity(intent);
	}


	public static void startNetRecharge(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitynetRechargeCard");
		context.startActivity(intent);
	}


	/**
	 * Opens CetChargeFragment. Unlike the electricity and network starters it adds no CLEAR_TOP,
	 * so the pages below it stay in place.
	 */
	public static void startCetRecharge(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitycetRechargeCard");
		context.startActivity(intent);
	}


	public static void startBill(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitybill");
		context.startActivity(intent);
	}


	/**
	 * The four values reach BillDetailFragment in the same order: tradebranchname, money,
	 * clientno, date. Renaming a key here requires the same change in the bill_detail branch.
	 */
	public static void startBillDetail(final Context context, String tradebranchname, String money, String clientno, String date) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitybill_detail");
		Bundle bundle = new Bundle();
		bundle.putString("tradebranchname", tradebranchname);
		bundle.putString("money", money);
		bundle.putString("clientno", clientno);
		bundle.putString("date", date);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Opens ReportLossFragment. The success page is started separately through
	 * startCardLossReportSuccess, which opens LossSuccessFragment.
	 */
	public static void startCardLossReport(Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitycardLossReport");
		context.startActivity(intent);
	}

	/**
	 * Opens ModifyPasswordFragment. The SMS verification and new-password pages use their own
	 * actions, set by startOneModify and startOneSetNewPassword.
	 */
	public static void startModifyPassword(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitymodifiPw");
		context.startActivity(intent);
	}

	/**
	 * Opens SchoolFragment. The Building, Floor and Room branches in onCreate are set by none of
	 * the starters in this class, so they are reached only by an intent that carries those action
	 * strings.
	 */
	public static void startSchoolCampus(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitySchoolCampus");
		context.startActivity(intent);
	}

	/**
	 * Its branch also clears backPressEnabled, so the back key does not close the PurchaseFragment
	 * page.
	 */
	public static void startElectricPurchaseOk(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityelctricPuchaseOK");
		context.startActivity(intent);
	}

	public static void startCardLossReportSuccess(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitycardLossReportSuccess");
		context.startActivity(intent);
	}


	/**
	 * Opens NetTypeFragment with no arguments.
	 */
	public static void startSetType(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitysetType");
		context.startActivity(intent);
	}


	public static void startNetPurchaseOk(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This action opens NetPurchaseFragment and disables the back key for that page.
		intent.setAction("com.valrivik.main.common.CommFragmentActivitynetpuchaseOK");
		context.startActivity(intent);
	}

	/**
	 * The cardcheck action opens CardSelectFragment. CardCheckFragment is opened by the One_modify
	 * action from startOneModify instead.
	 */
	public static void startCardCheck(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitycardcheck");
		context.startActivity(intent);
	}

	/**
	 * Accepts only an Activity, unlike the other starters. The About branch opens AboutFragment
	 * with no arguments.
	 */
	public static void startAbout(final Activity context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityAbout");
		context.startActivity(intent);
	}

	public static void startGuide(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityguide");
		context.startActivity(intent);
	}

	public static void startDebt(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitydebt");
		context.startActivity(intent);
	}


	/**
	 * Opens BaitiaoFragment. The agreement page, which needs an amount, is started by
	 * startBaitiaoFirst below.
	 */
	public static void startBaitiao(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityBaitiao");
		context.startActivity(intent);
	}

	/**
	 * 白条协议
	 */
	public static void startBaitiaoFirst(final Context context, String money) {
		// money is read back with getExtras().getString and handed to IouProtocolFragment
		// unparsed.
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityBaitiaoFirst");
		Bundle bundle = new Bundle();
		bundle.putString("money", money);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}


	/**
	 * The payment branch disables the back key and hands money, title and content to
	 * PaymentSuccessFragment in that order.
	 */
	public static void startPayment(final Context context, String money, String title, String content) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitypayment");
		Bundle bundle = new Bundle();
		bundle.putString("money", money);
		bundle.putString("title", title);
		bundle.putString("content", content);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startRechargeCommit(final Context context, String payAmount, String amount, String poundage
			, String poundageNumber, String channel) {
		// onCreate passes these values to com.valrivik.recharge.RechargeFragment in the order
		// payAmount, poundage, amount, poundageNumber, channel. That differs from this method's
		// parameter order, so keep the keys and that call aligned with the factory's signature.
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The action is spelled rechagre_commit, and the branch in onCreate compares against
		// exactly this text.
		intent.setAction("com.valrivik.main.common.CommFragmentActivityrechagre_commit");
		Bundle bundle = new Bundle();
		bundle.putString("payAmount", payAmount);
		bundle.putString("amount", amount);
		bundle.putString("poundage", poundage);
		bundle.putString("poundageNumber", poundageNumber);
		bundle.putString("channel", channel);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startMessageCenter(final Context context) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitymessageCenter");
		context.startActivity(intent);
	}


	/**
	 * The id is the only extra. It is read back with getExtras().getString and passed to
	 * MessageInfoFragment.
	 */
	public static void startMessageCenterInfo(final Context context, String id) {
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitymessageCenterInfo");
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

    /*
    * 登录页面
	 */
	public static void startOneLogin(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityOne_Login");
		context.startActivity(intent);
	}

	/**
	 * 短信验证页面
	 */
	public static void startOneModify(final Context context,String stepNo){
		// stepNo is passed to CardCheckFragment unchanged as a string. Nothing in this class
		// inspects its value.
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityOne_modify");
		Bundle bundle = new Bundle();
		bundle.putString("stepNo",stepNo);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 设置新密码
	 */
	public static void startOneSetNewPassword(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityOne_setnewpwd");
		context.startActivity(intent);
	}

    /*
    * 个人信息界面
	 */
	public static void startUserInfo(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityuserinfo");
		context.startActivity(intent);
	}

	/*
	* 修改手机号码
	 */
	public static void startChangePhone(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitychangephone");
		context.startActivity(intent);
	}

	/**
	 * Opens PhoneBookFragment with no arguments.
	 */
	public static void startPhonePage(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityphone_page");
		context.startActivity(intent);
	}

	/**
	 * Attaches no extras. Its branch builds WanxiaoBindFragment from nothing, so there is nothing
	 * to read back.
	 */
	public static void startBindWanxiao(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivitybandwanxiao");
		context.startActivity(intent);
	}
	/*
	* 考试查询
	 */
	public static void startExamination(final Context context){
		final Intent intent = new Intent(context, CommActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.valrivik.main.common.CommFragmentActivityExamination");
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// super.onCreate runs first so that the support fragment manager is ready before a
		// transaction is opened on it.
		super.onCreate(savedInstanceState);
		// The transaction is opened before the fragment is chosen and committed only after the
		// if-chain. Whichever branch matches therefore contributes exactly one add.
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		final Intent intent = getIntent();
		// Starts null and is assigned by at most one branch below. Each action string appears in
		// just one branch, and the matching is exact, so bill and bill_detail, or Baitiao and
		// BaitiaoFirst, never collide. The order of the checks does not change which page is
		// built.
		BaseFragment fragment = null;
		if (null != intent) {
			// TextUtils.equals treats a null action against a non-null string as unequal. An
			// intent without an action matches none of these branches.
			if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityh5")){
				// showRef defaults to false here when the extra is absent, while url and title
				// come back null if missing.
				fragment = HtmlFragment.newInstance(intent.getStringExtra("url"),intent.getStringExtra("title"),
						intent.getBooleanExtra("showRef",false));
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityAction_bandwanxiao")){
				fragment = WebViewFragment.newInstance(intent.getStringExtra("url"),intent.getStringExtra("title"));
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityAction_Thrid_WebView")){
				// Reads the same url and title extras as the branch above, but builds
				// SimpleWebViewFragment for intents from startThirdWebView.
				fragment = SimpleWebViewFragment.newInstance(intent.getStringExtra("url"),intent.getStringExtra("title"));
			}else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitysetInfroOne")) {//第一步绑定信息
				// First step of the binding flow, opened by startSetInfoOne. The next branch is
				// the second step, opened by startSetInfoTwo.
				fragment = SchoolSearchFragment.newInstance();
			} else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitysetInfroTwo")) {//第二步绑定信息
				fragment = BindCardFragment.newInstance();
			} else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivityreChargeCard")){//充值菜单卡
				// These two lines resolve to the imported
				// com.valrivik.main.recharge.RechargeFragment. The recharge-commit branch
				// further down names com.valrivik.recharge.RechargeFragment in full, because
				// the two classes share a simple name.
				fragment = RechargeFragment.newInstance(intent.getExtras().getString("money"),
						intent.getExtras().getString("ids"));
			}else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivityeictricRechargeCard")) {
				//电费充值
				fragment = ElectricityRechargeFragment.newInstance();
			} else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitynetRechargeCard")) {
				//网费充值
				fragment = NetRechargeFragment.newInstance();
			} else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitycetRechargeCard")) {
				fragment = CetChargeFragment.newInstance();
			} else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitybill")) {
				//充值记录
				fragment = BillListFragment.newInstance();
			}  else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitycardLossReport")) {
				//卡挂失界面
				fragment = ReportLossFragment.newInstance();
			} else if (TextUtils.equals(intent.getAction(), "com.valrivik.main.common.CommFragmentActivitymodifiPw")){
				//密码修改
				fragment = ModifyPasswordFragment.newInstance();
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitySchoolCampus")){
				//校区
				fragment = SchoolFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityBuilding")){
				//楼号
				fragment = BuildingFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityFloor")){
				//楼层号
				fragment = FloorFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityRoom")){
				//房间号
				fragment = RoomFragment.newInstance();
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityelctricPuchaseOK")){
				//电费购买成功
				fragment = PurchaseFragment.newInstance();
				// With the flag cleared, onBackPressed ignores the back key for as long as this
				// PurchaseFragment page is shown.
				backPressEnabled = false;
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitysetType")){
				//上网类型
				fragment = NetTypeFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitynetpuchaseOK")){
				//网费购买成功
				fragment = NetPurchaseFragment.newInstance();
				// Same rule as the electricity result page: the network purchase result page
				// cannot be closed with the back key.
				backPressEnabled = false;
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitycardcheck")){
				//一卡通
				fragment = CardSelectFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitycardloss")){
				//挂失
				fragment = CardLossFragment.newInstance(intent.getStringExtra("cardNum"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityshangpinxq")){
				//商品详情
				fragment = ProductDetailFragment.newInstance(intent.getStringExtra("shangpintitle")
						,intent.getStringExtra("shangpinname"),intent.getStringExtra("shangpinjifen"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityhistory")) {
				//记录界面
				fragment = RechargeHistoryFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitycircle")) {
				// Built for the circle action. Like history, low, cardloss, shangpinxq and
				// version, that action is set by none of the starters in this class. cardloss and
				// shangpinxq read their extras with getStringExtra, which yields null for absent
				// keys.
				fragment = PointsRefundFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitylow")){
				//低保界面
				fragment = LowFragment.newInstance();
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityfeedback")){
				//意见反馈界面
				fragment = FeedbackFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityAbout")){
				//关于
				fragment = AboutFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityversion")){
				//版本更新
				fragment = VersionIntroFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityguide")){
				// Built for the guide action from startGuide. The version branch just above opens
				// VersionIntroFragment and has no starter here.
				fragment = GuideFragment.newInstance();
			} else  if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitycardLossReportSuccess")){
				//卡挂失成功
				fragment = LossSuccessFragment.newInstance();
			} else  if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitydebt")){
				//欠费界面
				fragment = DebtFragment.newInstance();
			} else  if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityBaitiao")){
				//白条界面
				fragment = BaitiaoFragment.newInstance();
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityBaitiaoFirst")){
				//白条协议首页
				fragment = IouProtocolFragment.newInstance(intent.getExtras().getString("money"));
			}else  if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitypayment")){
				//支付结果
				backPressEnabled = false;
				// backPressEnabled is cleared just before this call. The order of the two
				// statements does not matter, because the flag is only read later in
				// onBackPressed.
				fragment = PaymentSuccessFragment.newInstance(intent.getExtras().getString("money"),
						intent.getExtras().getString("title"),intent.getExtras().getString("content"));
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitymessageCenter")){
				//消息中心
				fragment = MessageCenterFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitymessageCenterInfo")){
				//消息详情
				fragment = MessageInfoFragment.newInstance(intent.getExtras().getString("id"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityOne_Login")){
				//登录
				fragment = NewLoginFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityOne_modify")){
				//修改密码
				fragment = CardCheckFragment.newInstance(intent.getExtras().getString("stepNo"));
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityOne_setnewpwd")) {
				//设置新密码
				fragment = ChangePasswordFragment.newInstance();
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityuserinfo")){
				//个人信息
				fragment = UserInfoFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitychangephone")){
				//change phone
				fragment = ChangePhoneFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityrechagre_commit")){
				//充值提交
				fragment = com.valrivik.recharge.RechargeFragment.newInstance(intent.getExtras().getString("payAmount"),
						intent.getExtras().getString("poundage"),
						intent.getExtras().getString("amount"),
						intent.getExtras().getString("poundageNumber"),
						intent.getExtras().getString("channel"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityemployment")){
				// From here on, the branches for employment, phone book, job fairs, exams, Wanxiao
				// binding and bill details each answer one starter near the top of the class.
				fragment = EmploymentFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityphone_page")){
				fragment = PhoneBookFragment.newInstance();
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityJobfair_Detail")){
				// getExtras() is only non-null when the intent carries extras. The job-fair
				// starters always attach a Bundle, so any other intent with this action must do
				// the same.
				fragment = JobFairDetailFragment.newInstance(intent.getExtras().getString("id"),
						intent.getExtras().getString("time"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityJobfair_Info_Detail")){
				fragment = JobFairInfoFragment.newInstance(intent.getExtras().getString("id"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityJobfair_Detail_Remind")){
				// Arguments are passed in the order the starter stored them: title, address, date,
				// time.
				fragment = JobFairRemindFragment.newInstance(intent.getExtras().getString("title"),
						intent.getExtras().getString("address"),intent.getExtras().getString("date"),
						intent.getExtras().getString("time"));
			}else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivityExamination")){
				fragment = ExamListFragment.newInstance();
			} else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitybandwanxiao")) {
				// Reached from startBindWanxiao. It needs no extras and reads none.
				fragment = WanxiaoBindFragment.newInstance();
			}  else if(TextUtils.equals(intent.getAction(),"com.valrivik.main.common.CommFragmentActivitybill_detail")){
				//记录详情界面
				fragment = BillDetailFragment.newInstance(intent.getExtras().getString("tradebranchname"),
						intent.getExtras().getString("money"),intent.getExtras().getString("clientno")
						,intent.getExtras().getString("date"));
			}
		}
		// android.R.id.content is the window's content root. The fragment's view becomes the whole
		// page without any setContentView call in this class.
		ft.add(android.R.id.content, fragment);
		// commit schedules the add on the main thread rather than running it at once, so the
		// fragment's view appears after onCreate returns.
		ft.commit();
	}

	/**
	 * Left empty, because all of this page's UI comes from the fragment added in onCreate.
	 */
	@Override
	public void setupViews() {
	}

	@Override
	public void onBackPressed() {
		// Passes through to the default behaviour only when backPressEnabled is true. Otherwise
		// the back key is swallowed and the page stays open, so leaving those pages depends on
		// something other than the back key.
		if (backPressEnabled)
			super.onBackPressed();
	}
}
