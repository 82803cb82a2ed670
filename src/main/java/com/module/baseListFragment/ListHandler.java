/*
 * Applies finished image loads to rows: for what 10 it unpacks the position, bitmap, holder and
 * slot that sendImageMessage packed and calls setHeadImage; other messages are ignored.
 */
package com.module.baseListFragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {
	final  BaseListAdapter adapter;

	ListHandler(BaseListAdapter baseListAdapter) {
		super();
		this.adapter = baseListAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 10 ){
			Object[] obj = (Object[])msg.obj;
			int p =  (Integer)obj[0];
			Bitmap bitmap = (Bitmap)obj[1];
			ListItemHolder baseHolder = (ListItemHolder)obj[2];
			int num = (Integer)obj[3];
			
			baseHolder.setHeadImage(bitmap, p, num);
			
		}
	}
}
