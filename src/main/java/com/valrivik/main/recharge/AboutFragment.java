/*
 * Shows an about screen inside a RootViewManager title bar, with the app version read from
 * DeviceInfoHolder. onCreate records an analytics event through MobclickAgent and caches the
 * hosting activity. onCreateView needs that activity to build the title bar, so it relies on
 * onCreate having run first. onViewCreated then sets the title, a back listener, and a click
 * listener on one button in the inflated layout.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.device.DeviceInfoHolder;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class AboutFragment extends BaseFragment {
    MyFragmentActivity activity;
    private View contentView;
    private RootViewManager titleBar;

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsStore.getInstance().setParamMe(1);
        trackPageView();
    }

    /**
     * Besides logging, this sets the activity field that onCreateView passes to
     * RootViewManager.create. flush pushes the recorded event out straight away.
     */
    private void trackPageView() {
        activity = getActivity();
        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_about));
        MobclickAgent.flush(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against container without being attached. The title bar then
        // hosts it, and the fragment returns the title bar's root, not contentView.
        titleBar = RootViewManager.create(activity, inflater, container);
        contentView = inflater.inflate(R.layout.kd10_about, container, false);
        titleBar.setContentView(contentView);
        // The lookup runs from the root of contentView's hierarchy, which setContentView has just
        // attached to the title bar. For example, version name "2.3" displays as "V2.3".
        TextView versiontv = (TextView)contentView.getRootView().findViewById(R.id.tv_app_version);
        versiontv.setText("V" + DeviceInfoHolder.getInstance().getVersionName());
        return titleBar.getRootView();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        titleBar.setTitle(R.string.xml_str_about);
        titleBar.setBackClickListener(new AboutBackListener(this));
        bindGuideButton();
    }

    /**
     * Runs in onViewCreated, after onCreateView has set contentView. A view with this id must
     * exist in kd10_about, or findViewById returns null and the call throws.
     */
    private void bindGuideButton() {
        contentView.findViewById(R.id.fm_edit_recharge_back).setOnClickListener(new OpenGuideClickListener(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
