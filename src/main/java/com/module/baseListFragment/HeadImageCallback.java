/*
 * Removal listener for the adapter's image cache; each removed bitmap that is non-null and not yet
 * recycled gets recycled to release its pixels.
 */
package com.module.baseListFragment;

import android.graphics.Bitmap;

import com.valrivik.net.bitmap.ReferenceCache;

class HeadImageCallback implements ReferenceCache.RemovalListener<String , Bitmap>
{
	final BaseListAdapter adapter;

	HeadImageCallback(BaseListAdapter resultAdapter)
	{
		this.adapter = resultAdapter;
	}

	@Override
	public void onRemoved(String key, Bitmap value) {
		if(value != null && !value.isRecycled())
		{
			value.recycle();
		}
		
	}
	
}
