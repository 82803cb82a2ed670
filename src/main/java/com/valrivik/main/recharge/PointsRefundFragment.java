/*
 * Lists points-refund entries as title and content rows, built from two string-array resources and
 * shown inside a RootViewManager title bar. onCreate captures the activity, and onCreateView wraps
 * the list view from FmBaseListFragment in the title bar. onActivityCreated then styles the list,
 * sets the back listener, and pairs titles[i] with contents[i] into RefundItem objects that it
 * passes to setItems. Rows come from RefundItemAdapter, which inflates kd10_askitem and fills its
 * two text views. Item clicks and pull-down refresh do nothing, and onPullUpRefresh returns false.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.util.ui.DisplayUtil;
import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

public class PointsRefundFragment extends FmBaseListFragment {

	private String[] titles;
	private String[] contents;
	
	private RefundItem itemTemplate;
	
	MyFragmentActivity activity;
	private RootViewManager titleBar;
	
	public static PointsRefundFragment newInstance() {
		PointsRefundFragment fragment = new PointsRefundFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		// This instance is replaced in the loop of onActivityCreated before any item is listed.
		itemTemplate = new RefundItem();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		View content = super.onCreateView(inflater, container, savedInstanceState);
		titleBar.setContentView(content);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		titleBar.setTitle(R.string.xml_str_select_jifenretancle);
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
		// The divider is 1dp, converted to pixels for the activity's screen density.
		getListView().setDividerHeight(DisplayUtil.dipToPx(1f, activity));
		titleBar.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new PointsRefundBackListener(this));
		titles = getResources().getStringArray(R.array.kd_moni_jifenretancle_items);
		contents = getResources().getStringArray(R.array.kd_moni_jifenretancle_content_items);
		ArrayList<RefundItem> itemList = new ArrayList<RefundItem>();
		// The loop runs over titles.length, so the content array needs at least as many entries,
		// or contents[i] throws ArrayIndexOutOfBoundsException.
		for(int i = 0;i < titles.length;i++) {
			// A new RefundItem is made for each entry because adding one reused object would make
			// every row show the last title and content.
			itemTemplate = new RefundItem();
			itemTemplate.title = titles[i];
			itemTemplate.content = contents[i];
			itemList.add(itemTemplate);
		}
		setItems(itemList);
	}
	
	@Override
	public void onItemClick(View parent, View view, int position,
			long id) {
	}

	@Override
	public void onPullDownRefresh() {
	}

	@Override
	public boolean onPullUpRefresh() {
		return false;
	}
	
	@Override
	public ListItemHolder createHolder() {
		return new RefundItemAdapter();
	}
	
	/**
	 * The holder keeps the text views of the row it inflated. bindData writes to them, so
	 * getHolderView must run first.
	 */
	private class RefundItemAdapter extends ListItemHolder<RefundItem> {
		private TextView titleText;
		private TextView contentText;
		
		@Override
		public View getHolderView(ViewGroup parent, int position) {
			// Inflation uses the activity captured in onCreate, and attachToRoot is false so the
			// list attaches the row itself.
			View contentView = LayoutInflater.from(activity).inflate(R.layout.kd10_askitem, parent, false);
			bindViews(contentView);
			return contentView;
		}

		@Override
		public void bindData(RefundItem item, int position, View view) {
			// A null item leaves the views showing whatever text they held before.
			if(item != null) {
				titleText.setText(item.title);
				contentText.setText(item.content);
			}
		}
		
		private void bindViews(View contentView) {
			titleText = (TextView) contentView.findViewById(R.id.text_ask_title);
			contentText = (TextView) contentView.findViewById(R.id.text_ask_content);
		}
	}
	
	/**
	 * Its private fields can still be read and written by the enclosing fragment and adapter,
	 * since all are nested in one top-level class.
	 */
	private class RefundItem extends ListItemData {
		private String title;
		private String content;
	}
}
