/*
 * Fragment subclass that adds two thin pass-throughs, getHostActivity and getStr, over getActivity
 * and getString.
 */
package com.valrivik.app.base;

import android.mysupport.v4.app.Fragment;
import android.mysupport.v4.app.MyFragmentActivity;

/**
 * Base of the app's pages, on the fork's Fragment.
 */
public class BaseFragment extends Fragment {

	public MyFragmentActivity getHostActivity() {
		return getActivity();
	}

	public String getStr(int resId) {
		return getString(resId);
	}
}
