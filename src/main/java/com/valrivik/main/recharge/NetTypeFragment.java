/*
 * Lists the network types offered by the server and stores the user's choice. onCreate captures
 * the activity and requests the options with the stored token. NetTypeHandler passes a successful
 * reply's list to showNetTypes, which fills the list and swaps the loading view for the content. A
 * tap saves the chosen option's value and key in SettingsStore, calls setIsFromNet(1) and closes
 * the page. Pull-down refresh repeats the request.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.OptionNetTypeData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

public class NetTypeFragment extends FmBaseListFragment {

	private RootViewManager pageView;
	MyFragmentActivity activity;
	private CampusRequests netRequest;

	private int itemCount = 0;
	private Handler dataHandler = new NetTypeHandler(this);

	/**
	 * Precondition: typesData is not null, since size() is called on it.
	 */
	protected void showNetTypes(ArrayList<OptionNetTypeData> typesData) {

		// The base list is re-initialised and refresh is disabled before the items are set. The
		// content replaces the loading view only after that.
		initListView();
		disableRefresh();

		setItems(typesData);
		itemCount = typesData.size();
		for (int i = 0; i < typesData.size(); i++) {
		}
		pageView.showContent();
	}

	public static NetTypeFragment newInstance() {
		return new NetTypeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is assigned before onCreateView, which passes activity to RootViewManager.create
		// and to the row inflater.
		activity = getActivity();
		netRequest = new CampusRequests(activity);
		// The request is sent from onCreate. NetTypeHandler delivers the reply later.
		requestNetTypes();
	}

	private void requestNetTypes() {
		netRequest.getOptionNetType(SettingsStore.getInstance().getToken(),
				dataHandler, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// pageView wraps the base list content, and its root is what this fragment returns as its
		// view.
		pageView = RootViewManager.create(activity, inflater, container);
		View content = super.onCreateView(inflater, container,
				savedInstanceState);
		pageView.setContent(content);
		return pageView.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageView.setTitle(R.string.xml_str_select_nettype);
		pageView.getRootView().findViewById(R.id.fh_page_content)
				.setPadding(0, DisplayUtil.dpToPx(20f, activity), 0, 0);
		getListView().setDivider(
				new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
		getListView().setDividerHeight(DisplayUtil.dpToPx(.2f, activity));
		setBackground(R.color.kd_fbfdfe_color);
		// Loading stays up until NetTypeHandler calls showNetTypes or the error methods.
		pageView.showLoading();
		pageView.getRootView().findViewById(R.id.fh_page_back)
				.setOnClickListener(new NetTypeBackListener(this));

	}

	@Override
	public ListItemHolder createHolder() {
		return new NetTypeAdapter();
	}

	private class NetTypeAdapter extends
			ListItemHolder<OptionNetTypeData> {
		private TextView nameView;

		private View startLine;

		private View endLine;

		@Override
		public void bindData(OptionNetTypeData item, int position, View view) {
			if (item == null) {
				return;
			}
			// A null item returns before anything is set. Otherwise the option's value text is
			// shown and the view is tagged with its position.
			nameView.setText(item.value);

			nameView.setTag(position);
		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			// Rows reuse the school-name item layout, and initViews caches their views in this
			// holder.
			View view = LayoutInflater.from(activity).inflate(
					R.layout.kd10_setinfoschnameitem, parent, false);
			initViews(view);
			return view;
		}

		private void initViews(View view) {
			nameView = (TextView) view.findViewById(R.id.text_schname_setinfo);

			startLine = view.findViewById(R.id.view_list_start_line);
			endLine = view.findViewById(R.id.view_list_end_line);
		}

	}

	/** 点击item的相应事件 */
	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		// The choice is read from OptionNetTypeData.options at the tapped position. Its value is
		// stored as the net type and its key as the net type id.
		SettingsStore.getInstance().setNetType(
				OptionNetTypeData.options.get(position).value);
		SettingsStore.getInstance().setNetTypeId(
				OptionNetTypeData.options.get(position).key);
		SettingsStore.getInstance().setIsFromNet(1);

		// All three settings are written before the page closes.
		closePage();
	}

	@Override
	public void onPullDownRefresh() {
		// The list is released and the same request is sent again through dataHandler.
		releaseListView();
		requestNetTypes();
	}

	@Override
	public boolean onPullUpRefresh() {
		// This returns false for every pull-up, so no further request is made.
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
