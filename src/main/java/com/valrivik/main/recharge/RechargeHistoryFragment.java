/*
 * Shows a fixed list of mall items with their points, built from two string arrays.
 * onActivityCreated() styles the list divider and sets the back handler. It then fills one
 * HistoryItem per shop name, each with prize state 0. HistoryItemHolder inflates a row for each
 * item and shows its name, points and a prize or no-prize label. Item clicks and both pull
 * refreshes do nothing here.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.baseData.list.ListItemData;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

// 积分商城历史记录
public class RechargeHistoryFragment extends FmBaseListFragment {
	public static RechargeHistoryFragment newInstance() {
		return new RechargeHistoryFragment();
	}

	private RootViewManager header;

	MyFragmentActivity activity;
	private Handler handler = new RechargeHistoryHandler(this);
	private HistoryItem itemTemplate;

	/**
	 * Item names. pointLabels is indexed in step with this array and needs at least as many
	 * entries.
	 */
	private String[] shopNames;
	
	private String[] pointLabels;

	/**
	 * A template item exists before the list is filled; onActivityCreated() replaces it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		itemTemplate = new HistoryItem();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		header = RootViewManager.create(activity, inflater, container);

		View pageView = super.onCreateView(inflater, container, savedInstanceState);
		header.setContentView(pageView);
		return header.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		header.setTitle(R.string.xml_str_select_history);

		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
		// The divider is one dp tall, converted to pixels for this screen.
		getListView().setDividerHeight(DisplayUtil.dpToPx(1.0f, activity));
		header.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new HistoryBackClickListener(this));
		
		
		// Replaces the listener set just above on the same view. Both call onBackPressed() on the
		// activity.
		header.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new HistoryBackPressListener(this));
		

		shopNames = getResources().getStringArray(R.array.kd_shangcheng_items_name);
		pointLabels = getResources().getStringArray(R.array.kd_jifen_items_name_show);
		ArrayList<ListItemData> items = new ArrayList<ListItemData>();
		for (int i = 0; i < shopNames.length; i++) {
			// A new item is made for each entry, so every list element is distinct. itemTemplate
			// ends up pointing at the last one.
			itemTemplate = new HistoryItem();
			itemTemplate.name = shopNames[i];
			itemTemplate.points = pointLabels[i];
			// Every item starts at prize state 0, which bindData() shows as the no-prize label.
			itemTemplate.prizeState = 0;
			
			items.add(itemTemplate);
		}
		setItems(items);
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {

	}

	class HistoryItem extends ListItemData {
		public String name;
		public String points;
		public int prizeState;
	}

	private class HistoryItemHolder extends ListItemHolder<HistoryItem> {
		private ImageView productImage;
		private TextView titleText;
		private TextView pointsText;
		private TextView prizeText;

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			// Inflates the row without attaching it. The holder keeps the views found in
			// bindViews() for bindData().
			View holderView = RechargeHistoryFragment.this.activity.getLayoutInflater().inflate(R.layout.kd10_hitoryitem, parent, false);

			bindViews(holderView);
			return holderView;
		}

		private void bindViews(View holderView) {
			productImage = (ImageView) holderView.findViewById(R.id.img_hietory_shangpin);
			// The product image view is handed to setImageView(). getImageResid() below returns
			// the same platform icon for every position.
			setImageView(productImage);

			titleText = (TextView) holderView.findViewById(R.id.text_hietory_title);
			pointsText = (TextView) holderView.findViewById(R.id.text_hietory_jifen);
			prizeText = (TextView) holderView.findViewById(R.id.text_hietory_prize);
		}

		@Override
		public void bindData(HistoryItem data, int position, View holderView) {
			// A null item leaves the row as it was.
			if (data == null)
				return;

			titleText.setText(data.name);
			pointsText.setText(data.points);
			
			// Any nonzero state shows the prize label.
			if(data.prizeState==0){
				prizeText.setText(RechargeHistoryFragment.this.getResources().getString(R.string.xml_str_noprize));
			}else{
				prizeText.setText(RechargeHistoryFragment.this.getResources().getString(R.string.xml_str_prize));
			}
			
			
		}

		@Override
		public int getImageResid(int position) {
			// The switch has only a default case, so position never changes the result.
			switch (position) {
			default:
				return android.R.drawable.sym_call_missed;
			}
		}
	}

	@Override
	public ListItemHolder createHolder() {
		// Makes a new holder on each call, since each holder keeps its own row views.
		return new HistoryItemHolder();
	}

	@Override
	public void onPullDownRefresh() {

	}

	@Override
	public boolean onPullUpRefresh() {
		return false;
	}
}
