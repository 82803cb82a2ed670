/*
 * Shows one bill's details: branch name, amount, client number and date. The values travel as
 * string arguments packed by newInstance and are read back in bindArguments, which writes them
 * into the four text views that bindViews looks up. onCreateView wraps the inflated detail layout
 * in a RootViewManager page. onActivityCreated then sets the title, wires the back button and
 * fills the views.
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
import com.thinkjoy.valrivik.R;

public class BillDetailFragment extends BaseFragment {
	MyFragmentActivity activity;
	private RootViewManager page;
	private TextView tradeBranchText;
	private TextView moneyText;
	private TextView clientNoText;
	private TextView dateText;
	private View contentView;
	private String tradeBranchName;
	private String money;
	private String clientNo;
	private String date;

	/**
	 * The bundle keys used here must match the ones read in bindArguments, or the detail text
	 * views stay empty.
	 */
	public static BillDetailFragment newInstance(String tradeBranchName, String money,
			String clientNo, String date) {
		BillDetailFragment fragment = new BillDetailFragment();
		Bundle args = new Bundle();
		args.putString("tradebranchname", tradeBranchName);
		args.putString("money", money);
		args.putString("clientno", clientNo);
		args.putString("date", date);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached for RootViewManager.create and for the back listener, which calls onBackPressed
		// on it.
		activity = getActivity();
	}

	/**
	 * Must run after bindViews, because it calls setText on the text view fields. With no
	 * arguments bundle, the views keep their layout defaults.
	 */
	private void bindArguments() {
		Bundle args = getArguments();
		if (args != null) {
			this.tradeBranchName = args.getString("tradebranchname");
			this.money = args.getString("money");
			this.clientNo = args.getString("clientno");
			this.date = args.getString("date");
			this.tradeBranchText.setText(this.tradeBranchName);
			this.moneyText.setText(this.money);
			this.clientNoText.setText(this.clientNo);
			this.dateText.setText(this.date);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The page supplies the title bar, the back button and a content container, and the detail
		// layout is placed inside that container.
		page = RootViewManager.create(activity, inflater, container);
		contentView = inflater.inflate(R.layout.kd15_bill_detail,
				page.getContentContainer(), false);
		page.setCustomContent(contentView);
		return page.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(R.string.xml_str_bill_detail_title);
		page.getRootView().findViewById(R.id.fh_page_back)
				.setOnClickListener(new BillDetailBackListener(this));
		// bindViews has to come before bindArguments so the text view fields are non-null when the
		// values are set.
		bindViews();
		bindArguments();// bind values to views had bound to data
	}

	private void bindViews() {
		tradeBranchText = (TextView) contentView
				.findViewById(R.id.tv_bill_detail_recipient_name);
		moneyText = (TextView) contentView
				.findViewById(R.id.tv_bill_detail_deal_money);
		clientNoText = (TextView) contentView
				.findViewById(R.id.tv_bill_detail_clientno);
		dateText = (TextView) contentView
				.findViewById(R.id.tv_bill_detail_deal_time);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
