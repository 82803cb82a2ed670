/*
 * Low-memory callback bound to the activity through its superclass; onLowMemory clears the
 * adapter's image cache whenever that cache is non-null.
 */
package com.module.baseListFragment;

import com.valrivik.app.baseActivity.BaseActivity;

class ActivityLowMemoryListener extends BaseActivity.LowMemoryCallback
{
	final BaseListAdapter adapter;

	ActivityLowMemoryListener(BaseListAdapter resultAdapter , BaseActivity activity)
	{
		super(activity);
		this.adapter = resultAdapter;
	}

	@Override
	public void onLowMemory() {
		if(adapter.imageCache != null)
		{
			adapter.imageCache.clear();
		}
		
	}
}
