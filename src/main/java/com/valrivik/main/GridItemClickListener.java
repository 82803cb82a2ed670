/*
 * Handles taps on the home grid and supplies the cell holder. Taps on positions 0 to 5 first pass
 * that cell's entry in fragment.itemStates to handleServiceCode. A true result means the tap was
 * already answered with a toast or a login redirect. Only a false result opens the cell's screen.
 * Position 6 checks the stored token instead, and positions 7 and 8, which the holder hides and
 * disables, do nothing.
 */
package com.valrivik.main;

import android.util.Log;
import android.view.View;

import com.valrivik.main.common.CommActivity;
import com.valrivik.config.SettingsStore;
import com.module.baseListFragment.BaseListAdapter;
import com.module.baseListFragment.ListItemHolder;

class GridItemClickListener implements BaseListAdapter.AdapterHost {
	final HomeFragment fragment;

	GridItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		switch (position) {
			case 0:
				if (!fragment.handleServiceCode(fragment.itemStates[0])) {
					if (fragment.debugEnabled)
						Log.v("iShow一卡通充值", String.valueOf(fragment.itemStates[position]));
					CommActivity.startRechargeCard(fragment.activity, null, null);

				}
				break;

			case 1:
				if (!fragment.handleServiceCode(fragment.itemStates[1])) {
					CommActivity.startElectricRecharge(fragment.activity);
				}
				break;
			case 2:
				if (!fragment.handleServiceCode(fragment.itemStates[2])) {
					CommActivity.startNetRecharge(fragment.activity);
				}
				break;
			case 3:
				if (!fragment.handleServiceCode(fragment.itemStates[3])) {
					CommActivity.startCetRecharge(fragment.activity);

				}
				break;
			case 4:
				if (!fragment.handleServiceCode(fragment.itemStates[4])) {
					CommActivity.startBill(fragment.activity);

				}
				break;
			case 5:
				if (!fragment.handleServiceCode(fragment.itemStates[5])) {
					SettingsStore.getInstance().setStrCardNum(-1);
					CommActivity.startCardLossReport(fragment.activity);

				}

				break;
			case 6:
				// An empty token means no signed-in user: the tap goes to login and closes the
				// page, just as a state of "2" does; otherwise the password-change screen opens.
				if (SettingsStore.getInstance().getToken().equals("")) {
					CommActivity.startOneLogin(fragment.activity);
					fragment.closePage();
				} else {
					CommActivity.startModifyPassword(fragment.activity);
				}

				break;
			case 7:
				break;
			case 8:
				break;
		}
	}

	@Override
	public boolean isImageEnabled() {
		return false;
	}

	@Override
	public ListItemHolder createHolder() {
		// fragment.new ties each holder to this fragment, so it can read activity and hasNewPoint.
		return fragment.new GridItemHolder();
	}
}
