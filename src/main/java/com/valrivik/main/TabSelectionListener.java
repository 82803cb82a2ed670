/*
 * Forwards every tab selection from TabsFragment to MainActivity.showTab with the same index.
 */
package com.valrivik.main;

class TabSelectionListener implements TabsFragment.TabListener {
	final MainActivity activity;

	TabSelectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int index) {
		activity.showTab(index);
	}

}
