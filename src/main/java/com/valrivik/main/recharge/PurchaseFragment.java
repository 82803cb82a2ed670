/*
 * Shows the page confirming a completed purchase. It has a title, a fixed success text and the
 * purchased amount, read from SettingsStore with the currency prefix. The scaffold's back arrow is
 * hidden, so the only way out is the back-home button, which goes through PurchaseClickListener to
 * the main screen. Showing the page also sets SettingsStore's main-update flag to 1.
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
import com.thinkjoy.valrivik.R;

public class PurchaseFragment extends BaseFragment {
    private RootViewManager pageScaffold;
    MyFragmentActivity activity;
    private View pageView;

    private View.OnClickListener clickListener = new PurchaseClickListener(this);

    public static PurchaseFragment newInstance() {
        PurchaseFragment fm = new PurchaseFragment();
        return fm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is captured here and used by onCreateView and by PurchaseClickListener.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        pageScaffold = RootViewManager.create(activity, inflater, container);
        pageView = inflater.inflate(R.layout.kd10_purchase_page, container,
                false);
        // The page layout is placed in the scaffold, and its root is what the fragment returns.
        pageScaffold.setContent(pageView);
        return pageScaffold.getRootView();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageScaffold.setTitle(R.string.xml_str_energycharge01);
        // Needs pageView and pageScaffold, both set in onCreateView.
        bindViews();
        // Set each time onActivityCreated runs, so it is raised on every visit to this page.
        SettingsStore.getInstance().setMainUpdate(1);
    }

    private void bindViews() {
        View backHome = pageView.findViewById(R.id.bn_back_homepage);
        TextView purchaseTextview = (TextView) pageView.findViewById(R.id.text_puchase_num_show);
        TextView pay_ok = (TextView) pageView.findViewById(R.id.text_icon_show_ok);
        // Hides the scaffold's back arrow so leaving has to go through the back-home button.
        pageScaffold.getRootView().findViewById(R.id.fh_page_back).setVisibility(View.GONE);
        pay_ok.setText(R.string.xml_str_puchase_ok);
        // The stored number is turned to text with String.valueOf, with no two-decimal formatting.
        purchaseTextview.setText(getResources().getString(R.string.xml_str_me_moneylogo)+String.valueOf(SettingsStore.getInstance().getElctricPuchaseNum()));
        backHome.setOnClickListener(clickListener);
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
    }
}
