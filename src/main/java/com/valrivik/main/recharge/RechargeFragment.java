/*
 * Runs the recharge and repayment screen. On create it starts a progress task; once views exist it
 * picks repayment mode from the arguments, lays out the pay-type rows from stored flags and builds
 * the amount dialog. Network replies come back through resultHandler into the show and handle
 * methods, and these release the progress latch. Payment results from a started activity arrive in
 * onActivityResult and go on to payResultHandler. Fields such as amount, feeRate, agreeStatus and
 * isRepayment are shared state that the package's listener classes read and write.
 */
package com.valrivik.main.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RechargeDialog;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.BankBalanceData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.util.helper.ToastHelper;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends BaseFragment {

    MyFragmentActivity activity;
    RadioButton cardCheck, baitiaoCheck;
    private RadioButton alipayCheck, weixinCheck, upacpCheck;
    private View moreButton;
    private View bankLayout;
    /**
     * Stays -1 until handleAgreeInfo reads an "agree" value or onResume finds the one-time agree
     * flag set.
     */
    int agreeStatus = -1;
    private RelativeLayout baitiaoLayout, cardLayout, paymentLayout, weixinLayout, upacpLayout;
    /**
     * Set once the first of the bank-balance and agree replies arrives, so that the later reply
     * knows it may release the progress latch.
     */
    private boolean balanceShown;
    Dialog loadingDialog;
    private ProgressTask.TaskLatch progressTask;
    private View rootView;
    private TaskScheduler progressDialogHelper;
    private TextView alipayFeeView;
    private TextView weixinFeeView;
    private TextView upacpFeeView;
    private RootViewManager titleBar;
    CampusRequests requester;

    /**
     * Network responses for this screen arrive here, and CardRechargeHandler routes them by
     * msg.what to the methods below.
     */
    Handler resultHandler = new CardRechargeHandler(this);
    /**
     * One listener serves all five radio buttons and all five row layouts.
     */
    private View.OnClickListener payTypeClickListener = new PayTypeClickListener(this);
    public TextView amountView;
    /**
     * Holds the base amount, without fee; submitRecharge swaps it for the total only for the
     * length of that call.
     */
    String amount = "";
    RechargeDialog amountDialog;
    private Button rechargeButton;
    private View cancelCardView;

    /**
     * True only when both the "money" and "ids" arguments are non-empty.
     */
    boolean isRepayment = false;
    private String repayIds = "";
    /**
     * A rate of 0.01 means 1%; handleAgreeInfo may replace it, and a value of zero or less makes
     * submitRecharge and showFeeHint return early.
     */
    private double feeRate = 0.01;
    /**
     * Read from the settings store in initData and may be replaced in applyPayState; codes follow
     * the comment above applyPayState.
     */
    private int payType = -1;
    /**
     * Passing non-empty amount and ids puts the screen in repayment mode; with an empty value in
     * either one, the screen does a normal recharge.
     */
    public static RechargeFragment newInstance(String amount, String repayIds) {
        RechargeFragment f = new RechargeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("money",amount);
        bundle.putString("ids",repayIds);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Runs in onCreate, before any view exists, so it only sets up the requester, the saved pay
     * type and the loading progress task.
     */
    private void initData() {
        activity= getActivity();
        requester = new CampusRequests(activity);
        payType = SettingsStore.getInstance().getType();
        showLoadingDialog();
        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_cardrecharge));
        MobclickAgent.flush(activity);
    }

    /**
     * The bank balance reply is delivered to resultHandler.
     */
    void requestData() {
        requester.getBankBalance(SettingsStore.getInstance().getToken(), resultHandler, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = RootViewManager.create(activity, inflater, container);
        // The layout is inflated into the title bar's content container without being attached,
        // then set as its content, so the title bar's root is the fragment view.
        rootView = inflater.inflate(R.layout.kd10_recharge, titleBar.getContentContainer(), false);
        titleBar.setContentView(rootView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, amount keeps "" until initViews loads the default amount.
        Bundle bundle = getArguments();
        if (bundle == null) {
            isRepayment = false;
        } else {
            amount = bundle.getString("money");
            repayIds = bundle.getString("ids");
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(repayIds)) {
                isRepayment = true;
            } else {
                isRepayment = false;
            }
        }
        initViews();
    }

    /**
     * Needs rootView from onCreateView. The listener fields declared further down are instance
     * initialisers, so they are already set here.
     */
    private void initViews() {
        amountView = (TextView) rootView.findViewById(R.id.edit_recharge_setnum);
        alipayFeeView = (TextView) rootView.findViewById(R.id.tv_alipay_counter_fee);
        weixinFeeView = (TextView) rootView.findViewById(R.id.tv_wenxin_counter_fee);
        upacpFeeView = (TextView) rootView.findViewById(R.id.tv_upacp_counter_fee);
        moreButton = rootView.findViewById(R.id.ll_more_btn);
        bankLayout = rootView.findViewById(R.id.ll_bank_layout);
        rechargeButton = (Button) rootView.findViewById(R.id.bn_recharge);
        cancelCardView = rootView.findViewById(R.id.iv_cancel_card_charge);

        cardCheck = (RadioButton) rootView.findViewById(R.id.card_check);
        alipayCheck = (RadioButton) rootView.findViewById(R.id.pay_check);
        weixinCheck = (RadioButton) rootView.findViewById(R.id.weixin_check);
        baitiaoCheck = (RadioButton) rootView.findViewById(R.id.baitiao_check);
        upacpCheck = (RadioButton) rootView.findViewById(R.id.upacp_check);
        cardCheck.setOnClickListener(payTypeClickListener);
        alipayCheck.setOnClickListener(payTypeClickListener);
        weixinCheck.setOnClickListener(payTypeClickListener);
        baitiaoCheck.setOnClickListener(payTypeClickListener);
        upacpCheck.setOnClickListener(payTypeClickListener);

        baitiaoLayout = (RelativeLayout) rootView.findViewById(R.id.baitiao);
        cardLayout = (RelativeLayout) rootView.findViewById(R.id.card);
        paymentLayout = (RelativeLayout) rootView.findViewById(R.id.payment);
        weixinLayout = (RelativeLayout) rootView.findViewById(R.id.weixin_pay);
        upacpLayout = (RelativeLayout) rootView.findViewById(R.id.upacp_pay);

        titleBar.setBackClickListener(actionClickListener);
        rechargeButton.setOnClickListener(actionClickListener);
        moreButton.setOnClickListener(actionClickListener);
        baitiaoLayout.setOnClickListener(payTypeClickListener);
        cardLayout.setOnClickListener(payTypeClickListener);
        paymentLayout.setOnClickListener(payTypeClickListener);
        weixinLayout.setOnClickListener(payTypeClickListener);
        upacpLayout.setOnClickListener(payTypeClickListener);

        // Repayment mode shows the passed amount with no unit suffix and no amount click listener,
        // so the amount cannot be changed.
        if (isRepayment) {
            titleBar.setTitle(getResources().getString(R.string.xml_str_baitiao_recharge));
            cancelCardView.setVisibility(View.GONE);
            baitiaoCheck.setChecked(false);
            alipayCheck.setChecked(true);
            rechargeButton.setText(getString(R.string.xml_str_bn_repayment_show));
            amountView.setText(getString(R.string.xml_str_me_moneylogo) + amount);
        } else {
            titleBar.setTitle(getResources().getString( R.string.xml_str_recharge));
            amountView.setOnClickListener(amountClickListener);
            // Normal mode always discards any argument amount in favour of the saved default
            // amount.
            amount = String.valueOf(SettingsStore.getInstance().getDefMoney());
            amountView.setText(getString(R.string.xml_str_me_moneylogo) + amount + getString(R.string.xml_str_money_fen));
        }
        updateLayoutVisibility();
        initAmountDialog();
    }

    /**
     * The progress latch is released only when this reply is not the first. For example, if the
     * agree reply (with the balance switch on) arrives first it only sets balanceShown, and this
     * reply then releases the latch.
     */
    void showBankBalance(BankBalanceData data) {
        // A negative amount leaves the bank row hidden.
        if (data.amount < 0) {
            dismissDialog();
            balanceShown = true;
        } else {
            if (balanceShown) {
                dismissDialog();
            }
            ((TextView) bankLayout.findViewById(R.id.tv_recharge_bank_money)).setText(activity.getResources().getString(R.string.xml_str_me_moneylogo) + " " +
                    ActivityHelper.formatMoney(data.amount));
            bankLayout.setVisibility(ViewGroup.VISIBLE);
            balanceShown = true;
        }
    }

    /**
     * The hint is put in front of the current Alipay fee text.
     */
    private void showFeeHint() {
        if (feeRate <= 0) {
            return;
        }
        // The cast truncates, so 0.01 gives "1%" and 0.015 gives "1%" as well.
        String feeHint = "手续费" + (int) (feeRate * 100) + "%,";
        String feeText = feeHint + alipayFeeView.getText();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(feeText);
        // Only the fee prefix is coloured
        int start = feeHint.indexOf(feeHint);
        int end = start + feeHint.length();
        ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.kd15_333333));
        spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        alipayFeeView.setText(spannableStringBuilder);
    }

    /**
     * With the balance switch off no balance reply is waited for, so the latch is released at
     * once. With the switch on it is released here only if the balance reply has already come.
     */
    void handleAgreeInfo(String result) {
        if (SettingsStore.getInstance().getBankBalanceSwitch()) {
            if (balanceShown) {
                dismissDialog();
            }
        } else {
            dismissDialog();
        }
        balanceShown = true;
        try {
            JSONObject agreeJson = new JSONObject(result);
            if (agreeJson.has("agree")) {
                // Integer.valueOf may throw NumberFormatException, which the JSONException catch
                // does not cover.
                agreeStatus = Integer.valueOf(agreeJson.getString("agree"));
            }
            if (agreeJson.has("feeRate")) {
                feeRate = Double.parseDouble(agreeJson.getString("feeRate"));
            }
            // Runs even when the reply has no "feeRate", and then uses the current rate.
            showFeeHint();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before any progress task exists; it does nothing until one of the show methods
     * has set progressTask.
     */
    final void dismissDialog() {
        if (progressTask != null)
            progressTask.release();
    }

    /**
     * On success the amount is saved as the default first, the home screen is flagged for refresh,
     * and then MainActivity starts and this activity finishes.
     */
    void handleRechargeResult(String result) {
        dismissDialog();
        if (ActivityHelper.isSuccessResult(result)) {
            recordRechargeAmount();
            SettingsStore.getInstance().setMainUpdate(1);
            ToastHelper.showToast(activity, getString(R.string.xml_str_recharged_ok1));
            MainActivity.start(activity);
            activity.finish();
        } else {
            activity.showToast(getString(R.string.xml_str_recharge_error));
        }
    }

    /**
     * Same success path as handleRechargeResult, but success is read from the "b" flag of a parsed
     * response and failure shows a different message.
     */
    void handleChongzhiResult(ApiResponse result) {
        dismissDialog();
        if (result.getBoolean("b")) {
            recordRechargeAmount();
            SettingsStore.getInstance().setMainUpdate(1);
            ToastHelper.showToast(activity, getString(R.string.xml_str_recharged_ok1));
            MainActivity.start(activity);
            activity.finish();
        } else {
            activity.showToast(getString(R.string.xml_str_chongzhi_error));
        }
    }

    /**
     * Logs the third-party pay type, saves the amount and flags the home refresh before the
     * payment screen opens.
     */
    final void finishRechargeForThirdParty() {
        reportRechargePayType(getString(R.string.xml_str_youmeng_rechargePayType_ThirdParty));
        recordRechargeAmount();
        SettingsStore.getInstance().setMainUpdate(1);
        CommActivity.startPayment(activity, amount, getString(R.string.xml_str_recharge), getString(R.string.xml_str_netpuchase_ok));
    }

    /**
     * Request code 1 must match the check in onActivityResult; the charge string goes under the
     * extra key that the payment activity reads.
     */
    void launchPaymentActivity(String charge) {
        Intent intent = new Intent();
        String packageName = activity.getPackageName();
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 1);
        // In normal mode the progress stays up until the payment result comes back.
        if (isRepayment) {
            dismissDialog();
        }
    }

    /**
     * Repayment mode shows only the third-party payment row. Otherwise a missing flag key throws
     * JSONException, which is caught and leaves the rows as the layout inflated them.
     */
    private void updateLayoutVisibility() {
        if (isRepayment) {
            hideMoreButton();
            hideBaitiaoLayout();
            showPaymentLayout();
        } else {
            try {
                JSONObject commonJson = new JSONObject(SettingsStore.getInstance().getJsonString());
                int cardYinhangka = commonJson.getInt("cardYinhangka");
                int pingplusplus = commonJson.getInt("pingplusplus");
                int baitiao = commonJson.getInt("baitiao");
                if (baitiao != 0) {
                    // With baitiao on and both other channels off, the method returns before
                    // applyPayState, so no radio button is checked here.
                    if (cardYinhangka == 0 && pingplusplus == 0) {
                        hideMoreButton();
                        return;
                    }
                    applyPayState(baitiao, cardYinhangka, pingplusplus);
                } else {
                    hideMoreButton();
                    hideBaitiaoLayout();
                    applyPayState(baitiao, cardYinhangka, pingplusplus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Pay types: 0 baitiao, 1 weixin, 2 upacp, 3 card, 4 alipay
    private void applyPayState(int baitiao, int cardYinhangka, int pingplusplus) {
        // The card flag wins over the third-party flag, and baitiao overrides both. If all are
        // zero, payType keeps the saved value. For example, baitiao 0, card 0, pingplusplus 1
        // gives 4, so Alipay is checked, the more button is hidden and the payment row is shown.
        if (cardYinhangka > 0) {
            payType = 3;
        } else if (pingplusplus > 0) {
            payType = 4;
        }
        if (baitiao != 0) {
            payType = 0;
        }
        switch (payType) {
            case 0:
                selectBaitiao();
                break;
            case 3:
                selectCard();
                break;
            case 4:
                selectAlipay();
                break;
            case 1:
                selectWeixin();
                break;
            case 2:
                selectUpacp();
                break;
        }
        // Baitiao (0) or an unset type (-1) leaves the more button and the other rows as they
        // were, so the user opens them through refreshPaymentVisibility.
        if (payType > 0) {
            hideMoreButton();
            if (cardYinhangka != 0) {
                showCardLayout();
            }
            if (pingplusplus != 0) {
                showPaymentLayout();
            }
        }
    }

    private void hideBaitiaoLayout() {
        baitiaoLayout.setVisibility(View.GONE);
    }

    private void showCardLayout() {
        cardLayout.setVisibility(View.VISIBLE);
    }

    private void showPaymentLayout() {
        paymentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when baitiao is on: it hides the more button and shows the card and payment rows
     * for whichever channel flags are non-zero.
     */
    final void refreshPaymentVisibility() {
        try {
            JSONObject commonJson = new JSONObject(SettingsStore.getInstance().getJsonString());
            int cardYinhangka = commonJson.getInt("cardYinhangka");
            int pingplusplus = commonJson.getInt("pingplusplus");
            int baitiao = commonJson.getInt("baitiao");
            if (baitiao != 0) {
                hideMoreButton();
                if (cardYinhangka == 0 && pingplusplus == 0) {
                    return;
                }
                if (cardYinhangka != 0) {
                    showCardLayout();
                }
                if (pingplusplus != 0) {
                    showPaymentLayout();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void hideMoreButton() {
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Only 30, 50, 100 and 200 are saved; a custom amount such as 75 or 12.5 (truncated to 12)
     * leaves the saved default unchanged.
     */
    private void recordRechargeAmount() {
        int money = (int) Double.valueOf(amount).doubleValue();
        switch (money) {
            case 30:
                SettingsStore.getInstance().setDefMoney(30);
                break;
            case 50:
                SettingsStore.getInstance().setDefMoney(50);
                break;
            case 100:
                SettingsStore.getInstance().setDefMoney(100);
                break;
            case 200:
                SettingsStore.getInstance().setDefMoney(200);
                break;
        }
    }

    /**
     * Maps the saved default to an amount dialog option index. 100 and any value not in the list
     * fall to index 2, the 100 option.
     */
    private int getAmountIndex() {
        int index = 2;
        int amount = (int) Double.valueOf(SettingsStore.getInstance().getDefMoney()).doubleValue();
        switch (amount) {
            case 30:
                index = 0;
                break;
            case 50:
                index = 1;
                break;
            case 200:
                index = 3;
                break;
        }
        return index;
    }

    /**
     * Sends one analytics event keyed by the pay-type string and flushes at once.
     */
    void reportRechargePayType(String payType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(getString(R.string.xml_str_youmeng_rechargePayType), payType);
        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_rechargePayType), map);
        MobclickAgent.flush(activity);
    }

    /**
     * Same as reportRechargePayType, but with the repayment event name.
     */
    private void reportRepayType(String payType) {
        HashMap<String, String> map = new HashMap<>();
        map.put(getString(R.string.xml_str_youmeng_repayType), payType);
        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_repayType), map);
        MobclickAgent.flush(activity);
    }

    /**
     * Each select method checks one button and clears the other four, so only one pay type stays
     * checked.
     */
    final void selectUpacp() {
        upacpCheck.setChecked(true);
        weixinCheck.setChecked(false);
        cardCheck.setChecked(false);
        baitiaoCheck.setChecked(false);
        alipayCheck.setChecked(false);
    }

    final void selectWeixin() {
        weixinCheck.setChecked(true);
        cardCheck.setChecked(false);
        baitiaoCheck.setChecked(false);
        alipayCheck.setChecked(false);
        upacpCheck.setChecked(false);
    }

    final void selectAlipay() {
        alipayCheck.setChecked(true);
        cardCheck.setChecked(false);
        baitiaoCheck.setChecked(false);
        weixinCheck.setChecked(false);
        upacpCheck.setChecked(false);
    }

    final void selectCard() {
        cardCheck.setChecked(true);
        baitiaoCheck.setChecked(false);
        alipayCheck.setChecked(false);
        weixinCheck.setChecked(false);
        upacpCheck.setChecked(false);
    }

    final void selectBaitiao() {
        baitiaoCheck.setChecked(true);
        cardCheck.setChecked(false);
        alipayCheck.setChecked(false);
        weixinCheck.setChecked(false);
        upacpCheck.setChecked(false);
    }

    /**
     * Options 1 to 5 are 30, 50, 100, the 200 preset and a custom amount; the saved default picks
     * the option that starts selected.
     */
    private void initAmountDialog() {
        amountDialog = new RechargeDialog(activity);
        amountDialog.build();
        amountDialog.selectOption(getAmountIndex());
        amountDialog.setOption1Listener(new ChooseAmount30Listener(this))
                .setOption2Listener(new ChooseAmount50Listener(this))
                .setOption3Listener(new ChooseAmount100Listener(this))
                .setOption4Listener(new AmountPresetClickListener(this))
                .setOption5Listener(new CustomAmountClickListener(this));
    }

    /**
     * Writes the chosen type code to the settings store as a side effect. It returns null when
     * card or baitiao is checked, and checks upacp, then Alipay, then WeChat.
     */
    private String getPayTypeName() {
        String type = null;
        if (upacpCheck.isChecked()) {
            type = "upmp";
            SettingsStore.getInstance().setType(2);
        } else if (alipayCheck.isChecked()) {
            type = "alipay";
            SettingsStore.getInstance().setType(4);
        } else if (weixinCheck.isChecked()) {
            type = "wx";
            SettingsStore.getInstance().setType(1);
        }
        return type;
    }

    final void submitRecharge() {
        // Repayment sends the plain amount with no fee added.
        if (isRepayment) {
            reportRepayType(getString(R.string.xml_str_youmeng_repayType_ThirdParty));
            requester.submitRepayment(amount, getPayTypeName(), repayIds, SettingsStore.getInstance().getToken(), resultHandler, null);
        } else {
            if (feeRate <= 0) {
                return;
            }
            boolean show = SettingsStore.getInstance().getPingPulsPlusShow();
            String old_amount = amount;
            // For example, amount "100" at rate 0.01 gives a fee of 1 rounded by roundToCents, and
            // amount is briefly "101.0", the base plus the fee.
            String fee = ActivityHelper.roundToCents(Double.parseDouble(amount) * feeRate);
            amount = String.valueOf(Double.parseDouble(fee) + Double.parseDouble(amount));
            // When the flag is set, the total and fee go to a confirm screen instead of being sent
            // here, and the progress is released first.
            if (show) {
                dismissDialog();
                CommActivity.startRechargeCommit(activity, old_amount, amount, String.valueOf(feeRate), fee, getPayTypeName());
            } else {
                requester.submitAmountPayment(ActivityHelper.formatMoney(Double.parseDouble(amount)), getPayTypeName(),
                        old_amount, fee, SettingsStore.getInstance().getToken(), resultHandler, null);
            }
            // Puts the base amount back so later code sees the amount without the fee.
            amount = old_amount;
        }
    }

    /**
     * Flags both the home refresh and the repayment state before closing the page.
     */
    final void onBaitiaoRechargeSuccess() {
        SettingsStore.getInstance().setMainUpdate(1);
        SettingsStore.getInstance().setRepaymentState(1);
        ToastHelper.showToast(activity, getString(R.string.xml_str_baitiao_recharge_success));
        closePage();
    }

    private View.OnClickListener actionClickListener = new CardRechargeClickListener(this);
    private View.OnClickListener amountClickListener = new PanelToggleListener(this);
    // As in the other amount watchers, a lone "0" is cleared so the amount cannot start with zero.
    TextWatcher amountWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.toString().equals("0")) {
                s.clear();
            }
        }
    };

    /**
     * Moves the cursor to the start of the field and hides the keyboard.
     */
    void showCustomAmountInput(EditText amountEditText) {
        amountEditText.setSelection(0);
        ActivityHelper.hideKeyboard(activity);
        new DialogDismissRunnable(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Request code 1 is the payment started in launchPaymentActivity. The msg.what values are 0
     * top-up success, 1 top-up fail, 2 repay success, 3 repay fail and 4 cancel; an invalid or
     * unlisted result keeps -1, which only closes the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A success or cancel result is turned into failure when the data has a non-empty
        // "error_msg" or "extra_msg"; for example, "success" with an error message gives 1, or 3
        // in repayment mode.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Message msg = Message.obtain();
            msg.what = -1;
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equalsIgnoreCase("success")) {
                    if (isRepayment) {
                        msg.what = 2;
                    } else {
                        msg.what = 0;
                    }
                } else if (result.equalsIgnoreCase("fail")) {
                    if (isRepayment) {
                        msg.what = 3;
                        // The progress latch is released right away only for a failed repayment.
                        dismissDialog();
                    } else {
                        msg.what = 1;
                    }
                } else if (result.equalsIgnoreCase("cancel")) {
                    msg.what = 4;
                } else if (result.equalsIgnoreCase("invalid")) {
                    com.d.a_2.a(activity);
                }
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                if (!TextUtils.isEmpty(extraMsg) || !TextUtils.isEmpty(errorMsg)) {
                    if (isRepayment) {
                        msg.what = 3;
                    } else {
                        msg.what = 1;
                    }
                }
                payResultHandler.sendMessage(msg);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                msg.what = 4;
                payResultHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The one-time agree flag is used once, then reset to -1 so later resumes keep the current
        // status.
        if (SettingsStore.getInstance().getIsOneArgee() > 0) {
            agreeStatus = 1;
            SettingsStore.getInstance().setIsOneArgee(-1);
        }
    }

    /**
     * Result messages from onActivityResult go here, not to resultHandler.
     */
    private Handler payResultHandler = new CardPayResultHandler(this);

    /**
     * Lazily creates the scheduler and releases any current latch before the submit task starts,
     * so two progress tasks are not open at once.
     */
    final void showRechargeProgress() {
        if (progressDialogHelper == null) {
            progressDialogHelper = TaskScheduler.create(activity);
        }
        dismissDialog();
        progressTask = progressDialogHelper.runWithProgress(new RechargeSubmitTask(this), getString(R.string.xml_str_recharge_holdon));
    }

    /**
     * Same pattern as showRechargeProgress, but it starts the refresh task with the loading text.
     */
    private void showLoadingDialog() {
        if (progressDialogHelper == null) {
            progressDialogHelper = TaskScheduler.create(activity);
        }
        dismissDialog();
        progressTask = progressDialogHelper.runWithProgress(new RechargeRefreshTask(this),getString(R.string.xml_str_loding));
    }
}
