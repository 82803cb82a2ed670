/*
 * Abstract pull-to-refresh list screen that inflates its layout, hooks a BaseListAdapter to the
 * inner MyListView and serves as that adapter's host. onCreateView must run before the other
 * methods, since it creates refreshListView, both footers and, through initListView, the adapter.
 * Subclasses implement onPullDownRefresh and onPullUpRefresh, which PullRefreshListener calls on
 * each pull, then pass results to setItems, which shows the list, swaps the adapter data, removes
 * the footers and ends the refresh animation. onDestroyView tears down views and adapter;
 * afterwards the methods that check for null simply do nothing.
 */
package com.module.baseListFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshListView;
import com.valrivik.baseData.list.ListItemData;
import com.valrivik.app.base.BaseFragment;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

abstract class BaseListFragment extends BaseFragment implements BaseListAdapter.AdapterHost
{
	public final String className="com.module.baseListFragment.BaseListFragment";

	
	private PullToRefreshListView refreshListView;
	private ViewGroup container;
	private View footerNoMore;
	private View footerLoading;

	private MyListView listView;
	private ViewGroup rootView;
    protected BaseListAdapter adapter;
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	    
	    
	}	

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
    {
    	// The layout must hold a PullToRefreshListView with id pull_refresh_list; the root is not
    	// attached to container here.
    	rootView = (ViewGroup) inflater.inflate(R.layout.kd10_baselist_fragment, container,false);
    	// Falls back to the inflated root when no container is given.
    	this.container = container == null? rootView : container;
    		
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		
		refreshListView .setOnRefreshListener(new PullRefreshListener(this));
		
		// Inflated without a parent; in this code they are only ever removed from the list, in
		// hideFooters.
		footerNoMore =  inflater.inflate(R.layout.kd10_baselist_load_no_more , null);
		footerLoading = inflater.inflate(R.layout.kd10_base_footer_load_loading_process , null);		
		
		initListView();

		return rootView;
    }

	
	public void disableRefresh()
	{
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	public void enablePullFromStart()
	{
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}
	
	public void enablePullFromEnd()
	{
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}
	
	protected void initListView()
	{
		listView = refreshListView.getRefreshableView();
		
		// The MyListView serves as the SuiteHelper.SuiteImp, so the adapter casts it to ViewGroup
		// and takes its activity from its context.
		adapter = new BaseListAdapter(listView, this);
		
		listView.setAdapter(adapter);
		listView.setClickable(true);
		
	}
	
	public MyListView getListView()
	{
		return listView;
	}
	
	public PullToRefreshListView getRefreshLayout()
	{
		return refreshListView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
	}
	
	
    public abstract void onPullDownRefresh();
    
    public abstract boolean onPullUpRefresh();

    public void showLastPage()
    {
    	getActivity().showToast(R.string.content_lastpage);
    	// Ends the refresh from a task posted to the list view rather than inline.
    	refreshListView.post(new RefreshCompleteTask(this));
    }

	public void hideFooters()
	{
		if(listView == null)
			return;
		
		// Any exception from the divider or footer calls is swallowed, so setItems still goes on
		// to complete the refresh.
		try
		{
			listView.setFooterDividersEnabled(true);
			listView.setHeaderDividersEnabled(true);
			
			listView.removeFooterView(footerNoMore);
			listView.removeFooterView(footerLoading);
		}
		catch(Exception ex)
		{
			
		}
		
		
	}
	
	
  

	public void notifyAdapterChanged()
	{
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	public void refreshItem(int position)
	{
		if(adapter != null)
			adapter.updataView(position);
	}
	
	
	public void completeRefresh()
    {
		if(refreshListView != null)
	        refreshListView.onRefreshComplete();
    }
    
    public void hideList()
    {
    	if(refreshListView != null)
    		refreshListView.setVisibility(View.GONE);
    }
 
    public  <T extends ListItemData> boolean setItems(ArrayList<T> items)
    {
    	        
	// Returns false and changes nothing when adapter, list or items is null, e.g. after
	// onDestroyView; FmBaseListFragment reads this result.
	if(adapter == null || items==null ||refreshListView == null)
    		return false;
        
    	refreshListView.setVisibility(View.VISIBLE);
    	adapter.setData(items);
    	hideFooters();
    	completeRefresh();
    	return true;
    }
    
    
    public <T extends ListItemData> T getItem(int position)
    {
    	
    	// Unchecked cast: the caller's T must match the stored item type, or ClassCastException
    	// appears at the call site.
    	return adapter == null ? null :(T) adapter.getItemAt(position);
    		
    }
    
    @Override
    public void onDestroyView() {
    	
    	// Root children go first; the adapter's data is then cleared so its count drops to 0
    	// before the reference is dropped.
    	releaseRoot();
    	refreshListView = null;
    	if(adapter != null)
    	{
    		adapter.setData(null);
    		adapter = null;
    	}
    	
    	releaseListView();
    	footerNoMore = null;
    	footerLoading = null;
		
    }
    
    protected void releaseListView()
    {
    	if(listView != null)
    	{
    		listView.clearListView();
    		// After clearListView the list's parent loses all its children before the reference is
    		// released.
    		ViewGroup parent = (ViewGroup) listView.getParent();
    	    
    	    if(parent != null)
    	    	parent.removeAllViews();
    	    
    	    listView  = null;
    	    
    	}
    }
	
    protected void releaseRoot()
    {
    	ViewGroup root = (ViewGroup) getView();
 	    if(root != null)
 	    	root.removeAllViews();
    }

    protected boolean hasItems()
    {
    	// True only with at least one item; FmBaseListFragment uses it to pick a toast over the
    	// error view.
    	return adapter != null && adapter.items != null && adapter.items.size() > 0;
    }
    
	@Override
	public boolean isImageEnabled() {
		// Default host answer; a subclass returning true makes the adapter use loadScaled at 384
		// by 384.
		return false;
	}



}
