/*
 * Displays a confirmation page whose title and amount come from the arguments built by
 * newInstance. onCreate reads those arguments and records an analytics event; onCreateView wraps
 * the success layout in a RootViewManager frame; onActivityCreated sets the title and binds the
 * views. The title bar's back arrow is hidden, and the back-home button's BackHomeClickListener
 * starts MainActivity and then calls closePage.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 白条开通成功
 */
public class PaymentSuccessFragment extends BaseFragment {
    MyFragmentActivity activity;
    private RootViewManager titleBar;
    private View successView;

    private String money;
    private String title;
    private String content;
    private View.OnClickListener backHomeListener = new BackHomeClickListener(PaymentSuccessFragment.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    private void initArguments() {
        // Must run before onCreateView, which passes activity to RootViewManager.create.
        activity = getHostActivity();
        MobclickAgent.onEvent(activity, getStr(R.string.xml_str_youmeng_IOUOpenConfirm));
        MobclickAgent.flush(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            money = bundle.getString("money");
            title = bundle.getString("title");
            content = bundle.getString("content");
        }
    }

    /**
     * Values go into the arguments Bundle, which Android restores when the fragment is re-created,
     * so initArguments reads them back from there rather than from fields.
     */
    public static PaymentSuccessFragment newInstance(String money, String title, String content) {
        PaymentSuccessFragment fragment = new PaymentSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("title", title);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = RootViewManager.create(activity, inflater, container);
        successView = inflater.inflate(R.layout.kd10_payment_success, container, false);
        titleBar.setCustomContent(successView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitle(title);
        bindViews();
    }

    private void bindViews() {
        final View backHomeButton = successView.findViewById(R.id.bn_back_homepage);
        TextView payNumberView = (TextView) successView.findViewById(R.id.tv_payment_num);

        View backView = titleBar.getRootView().findViewById(R.id.fh_page_back);
        // Hiding the back arrow leaves the back-home button as the page's on-screen way out.
        backView.setVisibility(View.GONE);

        // money must parse as a double, otherwise Double.parseDouble throws here; the parsed value
        // is formatted by ActivityHelper.formatMoney and prefixed with the currency-sign string.
        payNumberView.setText(getActivity().getString(R.string.xml_str_me_moneylogo) + ActivityHelper.formatMoney(Double.parseDouble(money)));
        backHomeButton.setOnClickListener(backHomeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
