/*
 * Click handler for the error view's reload text; each tap calls the fragment's onPullDownRefresh
 * to load again.
 */
package com.module.baseListFragment;

import android.view.View;

class ReloadClickListener  implements View.OnClickListener
{
	final FmBaseListFragment fragment;

	ReloadClickListener(FmBaseListFragment resultFragment)
	{
		this.fragment = resultFragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		fragment.onPullDownRefresh();
	}
	
}
