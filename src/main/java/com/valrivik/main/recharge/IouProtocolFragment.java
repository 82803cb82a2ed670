/*
 * Shows the IOU service terms page inside a title-bar frame and lets the user submit agreement.
 * onCreate captures the host activity, the network requests helper and the money argument, which
 * later lifecycle steps rely on; onActivityCreated wires the title, back button, terms link,
 * commit button and checkbox. Submitting goes through startPayment, which schedules an
 * AgreementSubmitRunnable on the TaskScheduler and keeps its latch so that a repeat submit or
 * onDestroy can release it. handleAgreeResult reads the server reply and, on agreement, records it
 * in SettingsStore and closes the activity.
 */
package com.valrivik.main.recharge;

import android.graphics.Paint;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.helper.ToastHelper;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白条服务条款
 */
public class IouProtocolFragment extends BaseFragment {
    MyFragmentActivity activity;
    private RootViewManager titleBar;
    CampusRequests netService;
    CheckBox agreeCheckBox;

    Handler handler = new IouProtocolHandler(this);
    private View protocolView;
    private TextView serviceText;

    private String money;
    private ProgressTask.TaskLatch pendingRequest;
    private TaskScheduler paymentService;

    /**
     * Parses the reply body as JSON; only an "agree" value of "1" records the flags, shows the
     * success toast and finishes the host activity. A missing key or malformed body raises
     * JSONException, which is printed and otherwise ignored, leaving the page open.
     */
    void handleAgreeResult(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String isAgree = json.getString("agree");
            if (isAgree.equals("1")) {
                SettingsStore.getInstance().setIShowNote(1);

                ToastHelper.showToast(activity, getStr(R.string.xml_str_baitiao_service_agree_success));
                SettingsStore.getInstance().setIsOneArgee(1);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so that activity and netService exist before onCreateView passes
        // activity to RootViewManager.create.
        initArguments();
    }

    private void initArguments() {
        activity = getHostActivity();
        netService = new CampusRequests(activity);
        MobclickAgent.onEvent(activity, getStr(R.string.xml_str_youmeng_IOUProtocol_1));
        MobclickAgent.flush(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            money = bundle.getString("money");
        }
    }

    public static IouProtocolFragment newInstance(String money) {
        IouProtocolFragment fragment = new IouProtocolFragment();
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The terms layout is inflated against the title bar's content container without
        // attaching, then handed to setCustomContent; the title bar's root is what the fragment
        // returns.
        titleBar = RootViewManager.create(activity, inflater, container);
        protocolView = inflater.inflate(R.layout.kd10_baitiao_protocol, titleBar.getContentContainer(), false);
        titleBar.setCustomContent(protocolView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitle(getActivity().getString(R.string.xml_str_debt_service_title));
        titleBar.setBackClickListener(new RechargeBackClickListener(this));
        bindViews();
    }


    private void bindViews() {
        final View commitButton = protocolView.findViewById(R.id.btn_baitiao_service_commit);
        agreeCheckBox = (CheckBox) protocolView.findViewById(R.id.rb_baitiao_service_check);
        serviceText = (TextView) protocolView.findViewById(R.id.tv_baitiao_service);
        serviceText.setText(getStr(R.string.xml_str_baitiao_service_text));
        // 设置下划线
        serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 设置文本的抗锯齿
        serviceText.getPaint().setAntiAlias(true);

        serviceText.setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);
        agreeCheckBox
                .setOnCheckedChangeListener(new RechargeCheckListener(this));
    }

    private View.OnClickListener clickListener = new IouProtocolClickListener(IouProtocolFragment.this);

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the outstanding submit task, if any, before the fragment is torn down.
        cancelPendingPayment();
        super.onDestroy();
    }

    final void startPayment() {
        // The scheduler is fetched lazily on the first submit and reused afterwards.
        if (paymentService == null) paymentService = TaskScheduler.getInstance(activity);

        // Any earlier latch is released before a new task is scheduled, so pendingRequest always
        // refers to the latest submission.
        cancelPendingPayment();
        pendingRequest = paymentService.schedule(new AgreementSubmitRunnable(this), null);
    }

    final void cancelPendingPayment() {
        // Null until the first startPayment; the latch is released but not cleared, so a later
        // call may release the same latch again.
        if (pendingRequest != null) pendingRequest.release();
    }

}
