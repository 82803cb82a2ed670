/*
 * Shows a fixed change-phone layout inside a RootViewManager title bar, with a title and a back
 * button. The activity is cached in onCreate because onCreateView passes it to
 * RootViewManager.create, and ChangePhoneBackListener calls onBackPressed on it.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;

public class ChangePhoneFragment extends BaseFragment {

    MyFragmentActivity activity;
    private View contentView;
    private RootViewManager titleBar;

    public static ChangePhoneFragment newInstance() {
        ChangePhoneFragment fragment = new ChangePhoneFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = RootViewManager.create(this.activity, inflater, container);
        // Inflated without being attached. The title bar hosts it, and its root is what the
        // fragment returns.
        contentView = inflater.inflate(R.layout.kd10_changephone, container, false);
        this.titleBar.setContentView(contentView);
        return this.titleBar.getRootView();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        this.titleBar.setTitle(getString(R.string.xml_str_changephone));
        // The listener holds this fragment and reaches its activity field, which onCreate set.
        this.titleBar.setBackClickListener(new ChangePhoneBackListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
