/*
 * Base row holder; subclasses fill one row's views from its ListItemData when the adapter calls
 * bindData during setViewData.
 */
package com.module.baseListFragment;

import android.view.View;

import com.fenvatix.ui.Listview.SuiteHelper;
import com.valrivik.baseData.list.ListItemData;

public abstract class  ListItemHolder<T extends ListItemData> extends SuiteHelper.Holder
{
	public final String className="com.module.baseListFragment.BaseListItmeHolder";
	
	public abstract void bindData(T data ,int position ,View v);
}
