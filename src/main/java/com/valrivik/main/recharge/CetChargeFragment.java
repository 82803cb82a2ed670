/*
 * Hosts two child fragments under one title bar and switches between them with a pair of tab
 * views: tab 0 holds CetRechargeFragment and tab 1 CetChargeHistoryFragment. onViewCreated wires
 * the back button and the tabs, then opens tab 0. TabClickListener restyles the tabs and calls
 * showTab. On first use of a tab, showTab creates its child and keeps it in a field; on later
 * visits it only shows or hides the children inside kd10_cet_fragment_container.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.FragmentManager;
import android.mysupport.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;

public class CetChargeFragment
        extends BaseFragment {
    private BaseFragment rechargeListFragment;
    private View contentView;
    View notChargeTab;
    View chargeTab;
    TextView notChargeLabel;
    TextView chargeLabel;
    private BaseFragment historyFragment;
    MyFragmentActivity activity;
    private RootViewManager titleBar;

    public static CetChargeFragment newInstance() {
        CetChargeFragment fragment = new CetChargeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView passes it to RootViewManager.create and showTab takes
        // its support FragmentManager from it.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleBar = RootViewManager.create(this.activity, inflater, container);
        // Inflated with the title bar's content container as the layout parent but not attached,
        // so setContentView can place it.
        this.contentView = inflater.inflate(R.layout.kd10_title_cetcharge, this.titleBar.getContentContainer(), false);

            this.titleBar.setContentView(this.contentView);
        return this.titleBar.getRootView();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        this.titleBar.showContent();
        this.titleBar.setTitle(this.getResources().getString(R.string.xml_str_cetcharge));
        View rootView=this.titleBar.getRootView();
        rootView.findViewById(R.id.fh_page_back).setOnClickListener(new BackClickListener(this));
        initViews();
        // initViews must run before this, so the tab views exist and tab 0 starts highlighted to
        // match the child being shown.
        showTab(0);
    }

    private void initViews() {
        notChargeTab = contentView.findViewById(R.id.tv_cetcharge_notcharge);
        chargeTab = contentView.findViewById(R.id.tv_cetcharge_charge);
        notChargeLabel = (TextView) contentView.findViewById(R.id.text_title_tab_left);
        chargeLabel = (TextView) contentView.findViewById(R.id.text_title_tab_right);
        // The initial styling marks the left tab active. TabClickListener swaps the styles on
        // later clicks.
        notChargeTab.setBackgroundResource(R.drawable.kd10_actived_left);
        notChargeLabel.setTextColor(getResources().getColor(R.color.kd10_28bbdf));

        // tabClickListener is a field initialized at construction, so it is already set here. Both
        // tabs share it, and it dispatches on the view id.
        notChargeTab.setOnClickListener(tabClickListener);
        chargeTab.setOnClickListener(tabClickListener);
    }

    /**
     * Event Handlers
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Shows child type 0 or 1 and hides the other; any other value returns before committing. The
     * tag is "index=" plus the type. So the first showTab(1) looks up "index=1", finds nothing,
     * creates the history fragment, adds it, and hides rechargeListFragment. A later showTab(1)
     * finds the tag and just shows the stored instance.
     */
    void showTab(int type) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "index" + "=" + type;
        BaseFragment showFragment = null;
        BaseFragment hideFragment = null;
        switch (type) {
            case 0:
                if (null == rechargeListFragment) {
                    rechargeListFragment = CetRechargeFragment.newInstance();
                }
                showFragment = rechargeListFragment;
                hideFragment = historyFragment;
                break;

            case 1:
                if (null == historyFragment) {
                    historyFragment = CetChargeHistoryFragment.newInstance();
                }
                showFragment = historyFragment;
                hideFragment = rechargeListFragment;
                break;
            default:
                return;
        }

        if (fm.findFragmentByTag(tag) == null) {
            ft.add(R.id.kd10_cet_fragment_container, showFragment, tag);
        } else {
            ft.show(showFragment);
        }
        // On the first call for a type, the other child may not exist yet, so there is nothing to
        // hide.
        if (hideFragment != null) {
            ft.hide(hideFragment);
        }
        // commit only schedules the transaction; it runs on the main thread after this call
        // returns.
        ft.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
