/*
 * Lists the user's cards for selection from a comma-separated setting of alternating card and
 * state values. Only the card entries become rows. Tapping a row stores its position as the chosen
 * card index, sets the report flag to 1 and closes the activity. Refresh is disabled, so the pull
 * handlers do nothing.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.MySchNameItemData;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

public class CardSelectFragment extends FmBaseListFragment {
	MyFragmentActivity activity;
	private String[] cardAndStates;
	private RootViewManager page;
	private int count;

	public static CardSelectFragment newInstance() {
		return new CardSelectFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = RootViewManager.create(activity, inflater, container);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		page.setCustomContent(view);
		return page.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(R.string.xml_str_select_cardnum);
		// Adds 20dp of top padding above the list inside the page content area.
		page.getRootView().findViewById(R.id.fh_page_content)
				.setPadding(0, DisplayUtil.dpToPx(20, activity), 0, 0);
		getListView().setDivider(
				new ColorDrawable(getResources().getColor(
						R.color.kd10_e2e5e7)));
		setBackground(R.color.kd_fbfdfe_color);
		getListView().setDividerHeight(
				DisplayUtil.dpToPx(0.2f, activity));
		page.getRootView().findViewById(R.id.fh_page_back)
				.setOnClickListener(new CardSelectBackListener(this));
		// The setting is read as alternating card and state fields, for example c1,s1,c2,s2, which
		// splits into four parts and gives two rows named c1 and c2. With an odd number of parts,
		// the last one is dropped by the integer division.
		cardAndStates = SettingsStore.getInstance()
				.getStrCardAndState().split(",");
		count = cardAndStates.length / 2;
		for (int i = 0; i < count; i++) {
		}
		ArrayList<MySchNameItemData> list = new ArrayList<MySchNameItemData>();
		for (int i = 0; i < cardAndStates.length / 2; i++) {
			MySchNameItemData mySchNameItemData = new MySchNameItemData();
			mySchNameItemData.collegeName = cardAndStates[i * 2];
			list.add(mySchNameItemData);
		}
		setItems(list);
		// With refresh off, the empty onPullDownRefresh and the false from onPullUpRefresh never
		// trigger any loading.
		disableRefresh();
	}

	private class CardItemHolder extends ListItemHolder<MySchNameItemData> {
		private TextView nameText;
		private View startLine;
		private View endLine;

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.kd10_setinfoschnameitem, parent, false);
			bindViews(view);
			return view;
		}

		@Override
		public void bindData(MySchNameItemData data, int position, View view) {
			if (data != null) {
				nameText.setText(data.collegeName);
				// The row position is stored as the name view's tag.
				nameText.setTag(Integer.valueOf(position));
			}
		}

		private void bindViews(View view) {
			nameText = (TextView) view.findViewById(R.id.text_schname_setinfo);
			startLine = view.findViewById(R.id.view_list_start_line);
			endLine = view.findViewById(R.id.view_list_end_line);
		}
	}

	@Override
	public ListItemHolder createHolder() {
		return new CardItemHolder();
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		// The stored value is the list position, not the card text, so it matches the pair order
		// in the setting string.
		SettingsStore
				.getInstance()
				.setStrCardNum(
						position);
		SettingsStore
				.getInstance()
				.setReportFlag(
						1);
		// Closing the activity returns to whatever screen reads the stored selection.
		activity.finish();
	}

	@Override
	public void onPullDownRefresh() {
	}

	@Override
	public boolean onPullUpRefresh() {
		return false;
	}
}
