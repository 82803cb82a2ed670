/*
 * Bottom tab bar with three tabs. onCreateView inflates the bar and wires one TabClickListener to
 * the three tab containers. Clicks and setListenerAndSelect both go through selectTab, which marks
 * the chosen tab selected, recolours the three labels and reports the index to the TabListener.
 * The host activity is captured in onCreate and read for colour resources, so selectTab needs both
 * onCreate and onCreateView to have run.
 */
package com.valrivik.main;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.thinkjoy.valrivik.R;

public class TabsFragment extends BaseFragment {
	/**
	 * Package-visible so TabClickListener can read colour resources through it.
	 */
	MyFragmentActivity hostActivity;
	public final String tag = TabsFragment.class.getName();

	private View rootView;

	/**
	 * tab写名颜色
	 */
	TextView yikatongTabText;
	TextView shangchengTabText;
	TextView wodeTabText;

	public interface TabListener {
		public void onTabSelected(int index);
	}

	/**
	 * Null until setListenerAndSelect is called; until then selectTab only recolours.
	 */
	private TabListener tabListener;

	/**
	 * Selects immediately, so the view must already exist; the listener is stored first so that
	 * this initial index also reaches it.
	 */
	public void setListenerAndSelect(TabListener listener, int index) {
		tabListener = listener;
		selectTab(index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.kd10_tabs_fragment, container,
				false);
		// rootView is assigned before this call because bindTabs reads the field, not its
		// parameter.
		bindTabs(rootView);
		return rootView;
	}

	/**
	 * find tab view and set to listener
	 *
	 */
	private void bindTabs(View rootView) {
		final View yikatongTab = this.rootView.findViewById(R.id.kd15_ll_yikatong_tab);
		final View shangchengTab = this.rootView.findViewById(R.id.kd15_ll_shangcheng_tab);
		final View wodeTab = this.rootView.findViewById(R.id.kd15_ll_wode_tab);

		yikatongTabText = (TextView) this.rootView.findViewById(R.id.tv_main_tab01);
		shangchengTabText = (TextView) this.rootView.findViewById(R.id.tv_main_tab02);
		wodeTabText = (TextView) this.rootView.findViewById(R.id.tv_main_tab03);

		View.OnClickListener listener = new TabClickListener(this, yikatongTab,
				shangchengTab, wodeTab);

		yikatongTab.setOnClickListener(listener);
		shangchengTab.setOnClickListener(listener);
		wodeTab.setOnClickListener(listener);
	}

	/**
	 * Recolours before notifying, so the labels change even without a listener; for example, index
	 * 2 highlights wode and then calls onTabSelected(2).
	 */
	public void selectTab(int index) {
		updateTabColors(index);
		if (tabListener != null) {
			tabListener.onTabSelected(index);
		}
	}

	/**
	 * marks the tab at index as selected and colours the tab labels
	 * (0: yikatong, 1: shangcheng, 2: wode)
	 *
	 */
	private void updateTabColors(int index) {
		// Selected state goes to the kd10_*_tab views, which differ from the kd15_ll_* containers
		// that receive clicks.
		final View yikatongTab = rootView.findViewById(R.id.kd10_yikatong_tab);
		final View shangchengTab = rootView
				.findViewById(R.id.kd10_shangcheng_tab);
		final View wodeTab = rootView.findViewById(R.id.kd10_wode_tab);

		// All three are cleared first, so an index outside 0–2 leaves none selected and the label
		// colours unchanged.
		yikatongTab.setSelected(false);
		shangchengTab.setSelected(false);
		wodeTab.setSelected(false);

		switch (index) {
		case 0:
			yikatongTab.setSelected(true);

			yikatongTabText.setTextColor(hostActivity.getResources().getColor(
					R.color.kd10_00b3ff));
			shangchengTabText.setTextColor(hostActivity.getResources()
					.getColor(R.color.kd15_999999));
			wodeTabText.setTextColor(hostActivity.getResources().getColor(
					R.color.kd15_999999));
			break;
		case 1:
			shangchengTab.setSelected(true);

			shangchengTabText.setTextColor(hostActivity.getResources()
					.getColor(R.color.kd10_00b3ff));
			yikatongTabText.setTextColor(hostActivity.getResources().getColor(
					R.color.kd15_999999));
			wodeTabText.setTextColor(hostActivity.getResources().getColor(
					R.color.kd15_999999));
			break;
		case 2:
			wodeTab.setSelected(true);

			wodeTabText.setTextColor(hostActivity.getResources().getColor(
					R.color.kd10_00b3ff));
			yikatongTabText.setTextColor(hostActivity.getResources().getColor(
					R.color.kd15_999999));
			shangchengTabText.setTextColor(hostActivity.getResources()
					.getColor(R.color.kd15_999999));
			break;
		}
	}

	@Override
	public void onDetachView() {

	}

}
