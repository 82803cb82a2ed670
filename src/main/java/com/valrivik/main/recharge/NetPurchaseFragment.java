/*
 * Builds the net purchase result page inside a RootViewManager frame, fills it from SettingsStore
 * and wires its single button to NetPurchaseClickListener. activity is captured in onCreate and
 * must be set before onCreateView passes it to RootViewManager.create. contentView, inflated in
 * onCreateView, must exist before onActivityCreated calls initViews, which reads all the views
 * from it.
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
import com.valrivik.config.SettingsStore;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

/**
 * Confirmation page after a net purchase. It shows the stored purchase amount and net balance from
 * SettingsStore, and its only action is bn_back_homepage.
 */
public class NetPurchaseFragment extends BaseFragment {
	
	private View contentView;
	private RootViewManager page;
	/**
	 * Package-visible so NetPurchaseClickListener can start MainActivity from it.
	 */
	MyFragmentActivity activity;
	private View.OnClickListener clickListener = new NetPurchaseClickListener(
			this);

	public static NetPurchaseFragment newInstance() {
		NetPurchaseFragment fragment = new NetPurchaseFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored once here so the later callbacks and the click listener share one reference.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = RootViewManager.create(activity, inflater, container);
		// Inflated with attachToRoot false; setContentView then places it inside the frame.
		contentView = inflater.inflate(R.layout.kd10_purchase_page, container, false);
		page.setContentView(contentView);
		return page.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(R.string.xml_str_netcharge);
		View rootView = page.getRootView();
		// The page frame's back control is hidden on this page.
		rootView.findViewById(R.id.fh_page_back).setVisibility(View.GONE);
		initViews();
	}
	
	private void initViews() {
		// These ids are looked up in contentView, not the frame, because they belong to the
		// inflated page layout.
		View button = contentView.findViewById(R.id.bn_back_homepage);
		TextView balanceNum = (TextView) contentView.findViewById(R.id.text_banlance_num_show);
		TextView balanceType = (TextView) contentView.findViewById(R.id.text_balance_type_show);
		TextView puchaseNum = (TextView) contentView.findViewById(R.id.text_puchase_num_show);
		TextView textPuchaseOk = (TextView)contentView.findViewById(R.id.text_icon_show_ok);
		textPuchaseOk.setText(R.string.xml_str_netpuchase_ok);
		// The money-logo string is followed directly by the stored purchase amount, with no
		// separator.
		puchaseNum.setText((new StringBuilder(String.valueOf(getString((R.string.xml_str_me_moneylogo))))).append(
				String.valueOf(SettingsStore.getInstance().getNetPuchaseNum())).toString());
		balanceType.setText(R.string.xml_str_netpuchase_type);
		// The net balance plus the amount, as money; the amount alone while the balance is not a number yet.
		String netBalance = SettingsStore.getInstance().getNetBalance();
		// Example: balance "20" and purchase "30" show formatMoney(50.0). If isValidInput rejects
		// the balance, the raw purchase string is shown. A non-numeric purchase value makes
		// Double.valueOf throw NumberFormatException.
		balanceNum.setText(ActivityHelper.isValidInput(netBalance) ? ActivityHelper.formatMoney(Double.valueOf(netBalance)
				+ Double.valueOf(SettingsStore.getInstance().getNetPuchaseNum())) : SettingsStore.getInstance().getNetPuchaseNum());
		// The listener was created with the field, so one instance serves every click.
		button.setOnClickListener(clickListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
