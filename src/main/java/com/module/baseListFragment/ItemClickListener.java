/*
 * Shared row click handler: it finds the row position with SuiteHelper.getPosition and forwards
 * the click, with id 0, to the adapter's host when one exists.
 */
package com.module.baseListFragment;

import android.view.View;

import com.fenvatix.ui.Listview.SuiteHelper;

class ItemClickListener implements View.OnClickListener {
	final BaseListAdapter adapter;

	ItemClickListener( BaseListAdapter adapter)
	{
		this.adapter = adapter;
		
	}
	@Override
    public void onClick(View v) {
        
          if (adapter.host!=null) {
            	
          	adapter.host.onItemClick(adapter.hostView,v , SuiteHelper.getPosition(v), 0);
          	
          }
    }
}
