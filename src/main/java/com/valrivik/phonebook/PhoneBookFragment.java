/*
 * Shows the campus phone book. onCreate sends the telephone request, and PhoneBookNetworkHandler
 * passes the reply to bindPhoneData, which splits the flat item list into per-group arrays.
 * setupList then builds the pinned-header list and a left-hand group index from those arrays. It
 * is called from onActivityCreated and again after data arrives, and it returns early until both
 * arrays exist, so whichever comes last fills the views. Both lists share scrollSyncEnabled, so a
 * tap on the index can jump the main list without the scroll listener overriding the tapped
 * highlight.
 */
package com.valrivik.phonebook;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.koudai.ui.Specil.PinnedHeaderListView;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.data.CampusPhoneListData;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class PhoneBookFragment extends BaseFragment{
	
	/**
	 * Set in onCreate; the listener classes read it for the back press and for resources and
	 * colours.
	 */
	MyFragmentActivity activity;
	private Handler networkHandler = new PhoneBookNetworkHandler(this);
	private CampusRequests requests;
	ListView leftListView;
	private String [] groupNames;
	private String [][] entries;
	/**
	 * Cleared by PhoneBookItemClickListener just before it moves the main list, and set back by
	 * PhoneBookScrollListener, which skips a highlight update while it is false.
	 */
	boolean scrollSyncEnabled = true;
	
	/**绑定数据在当前的列表中*/
	protected void bindPhoneData(CampusPhoneListData data) {
		if(data != null && data.items != null)
		{
			titleBar.showContent();
			// telCounts is a static list of per-group sizes. The loop below relies on data.items
			// being ordered group by group in that same order.
			groupNames = new String[CampusPhoneListData.telCounts.size()];
			entries = new String[CampusPhoneListData.telCounts.size()][];
			// i walks the groups, while j is the index of the current group's first item in
			// data.items. With telCounts [2,0,3], group 0 takes items 0-1, group 1 is skipped with
			// its slots left unset and j unchanged, and group 2 takes items 2-4.
			for (int i = 0,j = 0;i < CampusPhoneListData.telCounts.size();i ++) {					
				if(CampusPhoneListData.telCounts.get(i) == 0)continue;
				entries[i] = new String[CampusPhoneListData.telCounts.get(i)];
				int h = 0;
				for(int k =j, len = CampusPhoneListData.telCounts.get(i)+j;k < len;k ++){		
					// The group name is taken from the items themselves, so each pass rewrites it
					// and the last item of the group sets the final value.
					groupNames[i] = data.items.get(k).name;					
					// Stored as "title,number" so PhoneBookAdapter can split it into name and
					// number.
					entries[i][h] = data.items.get(k).title+","+data.items.get(k).number;
					h++;
				}
				j = j+CampusPhoneListData.telCounts.get(i);
			}			
			setupList();
		}
	}
		
	public static PhoneBookFragment newInstance()
	{
		return new PhoneBookFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// The request goes out before any view exists. Its reply may land before or after
		// onActivityCreated, and setupList's null check covers both orders.
		requestPhoneData();
		recordPageView();
	}
	
	private void recordPageView()
	{
		// Logs a page-view event through MobclickAgent and flushes it right away.
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_phoneBook));
		MobclickAgent.flush(activity);
	}

	private void requestPhoneData() {
		requests = new CampusRequests(activity);
		requests.getCampusTelephones(SettingsStore.getInstance().getToken(), SettingsStore.getInstance().getCollagecode(), networkHandler, null);
	}
	
	private RootViewManager titleBar;
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		contentView = inflater.inflate(R.layout.kd15_phone, container,false);
		titleBar.setCustomContent(contentView);
		return titleBar.getRootView();
	}

	@Override
	public void onDestroyView() {
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setTitle(getString(R.string.xml_str_phone));
		// The loading state stays up until bindPhoneData calls showContent.
		titleBar.showLoading();
		titleBar.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new PhoneBookBackListener(this));//设置返回按钮
		setupList();
	}
	
	
	//构建分组电话列表和左侧分组栏
	private void setupList() {
		if(groupNames == null || entries == null){
			return;
		}
		PinnedHeaderListView pinnedListView = (PinnedHeaderListView) contentView.findViewById(R.id.pinnedListView);
		PhoneBookAdapter adapter = new PhoneBookAdapter(activity, groupNames, entries);
		pinnedListView.setAdapter(adapter);		
		
		leftListView = (ListView) contentView.findViewById(R.id.left_listview);
		// The index shows the same groupNames array, so index position i matches group i in the
		// adapter, which the click and scroll listeners rely on.
		leftListView.setAdapter(new ArrayAdapter<String>(activity, R.layout.kd10_phoneleftitem, R.id.text_item_content, groupNames));
		
		leftListView.setOnItemClickListener(new PhoneBookItemClickListener(this , adapter, pinnedListView));
		pinnedListView.setOnScrollListener(new PhoneBookScrollListener(this , adapter));
	}

}
