/*
 * Click handler on FmBaseListFragment's error view; every tap reruns the fragment's
 * onPullDownRefresh.
 */
package com.module.baseListFragment;

import android.view.View;

class ErrorClickListener implements View.OnClickListener
{
	final FmBaseListFragment fragment;

	ErrorClickListener(FmBaseListFragment resultFragment)
	{
		this.fragment = resultFragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		fragment.onPullDownRefresh();
	}
	
	
}
