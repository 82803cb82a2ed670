/*
 * Shows the campus service list. onCreate requests the list through CampusRequests, and
 * ServiceHandler passes the reply to showServices, which either places an empty-state view or
 * fills the list. Each row gets an icon chosen by its type code and a type label that is hidden
 * only for status 1. A tap needs a stored token: without one the user is sent to login, otherwise
 * openService acts by type. showServices uses pageLayout, which onCreateView creates.
 */
package com.valrivik.career;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.data.CampusServiceListData;
import com.valrivik.data.CampusServiceListItemData;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class CampusServiceFragment extends FmBaseListFragment {
	/**
	 * When true, openService logs the target URL and the built address. While it is false, these
	 * Log calls are skipped.
	 */
	private boolean debug = false;
	private RootViewManager pageLayout;
	private CampusRequests requestClient;
	MyFragmentActivity activity;

	/**
	 * These are final ints with constant values, so they are compile-time constants and can serve
	 * as case labels. bindData and openService compare each one with data.type.
	 */
	private final int typeTravel = 1001;
	private final int typeJob = 1002;
	private final int typePhone = 1003;
	private final int typeLibrary = 1004;
	private final int typeExam = 1005;
	private final int typeEducation = 1006;
	private final int typePartTimeJob = 1007; // 勤工助学
	private final int typeLeilong = 1008;


	public static CampusServiceFragment newInstance() {
		return new CampusServiceFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is cached here because the holder, the click code and ServiceHandler all read
		// it. The first load starts before any view exists.
		activity = getActivity();
		requestClient = new CampusRequests(activity);
		loadServices();
		reportEvent();
	}

	private void reportEvent() {
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_Service));
		MobclickAgent.flush(activity);
	}

	/**
	 * With no stored token, the list is requested with an empty token and the fixed college code
	 * string "9999999999". Otherwise the stored token and college code are sent, and the reply
	 * comes back through handler.
	 */
	private void loadServices() {
		String token = SettingsStore.getInstance().getToken();
		if (TextUtils.isEmpty(token)) {
			requestClient.getServiceList("", "9999999999", handler, null);
		} else {

			requestClient.getServiceList(SettingsStore.getInstance().getToken(), SettingsStore.getInstance()
					.getCollagecode(), handler, null);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class's list view is wrapped by RootViewManager, so the fragment returns the
		// manager's root view, not the list itself.
		pageLayout = RootViewManager.create(activity, inflater, container);
		View view=super.onCreateView(inflater, container, savedInstanceState);
		pageLayout.setContent(view);
		return pageLayout.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The page starts in its loading state until showServices swaps in the list or the empty
		// view. Pull-down refresh is turned off and the back button is hidden.
		pageLayout.showLoading();
		setBackground(R.color.kd15_eeeeee);
		disableRefresh();
		pageLayout.setTitle(R.string.xml_str_service_title);
		pageLayout.getTitleGroup().findViewById(R.id.fh_page_back).setVisibility(View.GONE);

    }
	
	@Override
	public void onDetachView() {
		
	}

	final void showContent() {
		initListView();
		pageLayout.showContent();
	}

	@Override
	public ListItemHolder createHolder() {
		return newAdapter();
	}

	public ServiceItemHolder newAdapter() {
		return new ServiceItemHolder();
	}

	private class ServiceItemHolder extends ListItemHolder<CampusServiceListItemData> {
		
		private TextView titleView;
		private TextView descView;
		private TextView typeView;
		private ImageView iconView;
		private View lineView;

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View view = LayoutInflater.from(activity).inflate(R.layout.kd15_campus_service_list_item, parent, false);
			bindViews(view);
			return view;
		}

		private void bindViews(View view) {
			titleView = (TextView) view.findViewById(R.id.tv_service_list_title);
			descView = (TextView) view.findViewById(R.id.tv_service_list_des);
			iconView = (ImageView) view.findViewById(R.id.iv_service_list_img);
			typeView = (TextView) view.findViewById(R.id.tv_service_show_type);
			lineView=view.findViewById(R.id.v_campus_service_line);
		}

		@Override
		public void bindData(CampusServiceListItemData data, int position, View view) {
			if (data != null) {
				titleView.setText(data.title);
				descView.setText(data.description);
				// A type code with no case here leaves the icon unchanged.
				switch (data.type){
					case typeTravel:
						iconView.setImageResource(R.drawable.kd15_tour);
						break;
					case typeJob:
						iconView.setImageResource(R.drawable.kd15_job);
						break;
					case typeLeilong:
						iconView.setImageResource(R.drawable.kd15_leilong);
						break;
					case typePartTimeJob:
						iconView.setImageResource(R.drawable.kd15_parttimejob);
						break;
					case typeEducation:
						iconView.setImageResource(R.drawable.kd15_education);
						break;
					case typeExam:
						iconView.setImageResource(R.drawable.kd15_exam);
						break;
					case typeLibrary:
						iconView.setImageResource(R.drawable.kd15_library);
						break;
					case typePhone:
						iconView.setImageResource(R.drawable.kd15_phone);
						break;
				}
				
				// Status 1 hides the type label. Any other status shows it, including 0, which
				// openService treats as unavailable.
				if(data.status==1){
					typeView.setVisibility(View.GONE);
				}else{
					typeView.setVisibility(View.VISIBLE);
				}
				titleView.setTag(position);
			}
		}

	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		
		// A token is required before a service opens. Without one, setParamService(1) is stored,
		// login starts, and the tapped item is not opened.
		String token=SettingsStore.getInstance().getToken();
		if(TextUtils.isEmpty(token)){
			SettingsStore.getInstance().setParamService(1);
			CommActivity.startOneLogin(activity);
		}else{
			openService(position);
		}
	}

	private void openService(int position) {
		CampusServiceListItemData data = getItem(position);
		// Status 0 only shows an unavailable toast. Any other status goes on to the type switch,
		// where some types have no action.
		if(data.status==0){
			activity.showToast(activity.getResources().getString(R.string.xml_str_service_unavailable));
		} else {
			switch (data.type) {
				case typeTravel:
					MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_travel));
					MobclickAgent.flush(activity);
					CommActivity.startH5(activity, data.url,getResources().getString(R.string.xml_str_travel), true);
					break;
				case typePartTimeJob:
					break;
				case typeJob:
					CommActivity.startEmployment(activity);
					break;
				case typePhone:
					CommActivity.startPhonePage(activity);
					break;
				case typeEducation:
					break;
				case typeExam:
					CommActivity.startExamination(activity);
					break;
				case typeLibrary:
					if (debug)
						Log.v("gtrgtr", "url=" + data.url);
					// The page opens only when needParam is positive, using the form
					// url/collegeCode/type?access_token=token. For example, url "u", college "c"
					// and token "t" give "u/c/1004?access_token=t". With needParam 0 the tap does
					// nothing.
					if (data.needParam > 0) {
						StringBuilder sb = new StringBuilder();
						sb.append(data.url).append("/").
								append(SettingsStore.getInstance().getCollagecode()).
								append("/").append(data.type).
								append("?access_token=").append(SettingsStore.getInstance().getToken()
						);
						if (debug)
							Log.v("gtrgtr", "sb=" + sb.toString());
						CommActivity.startBindWanxiaoWeb(activity, sb.toString(),getResources().getString(R.string.xml_str_library));
					}
					break;
				case typeLeilong:
					if (debug)
						Log.v("gtrgtr", "url=" + data.url);
					// Builds the same address form as the library case, ending in
					// /1008?access_token=..., but opens it with startThirdWebView. With needParam
					// 0 nothing opens.
					if (data.needParam > 0) {
						StringBuilder sb = new StringBuilder();
						sb.append(data.url).append("/").
								append(SettingsStore.getInstance().getCollagecode()).
								append("/").append(data.type).
								append("?access_token=").append(SettingsStore.getInstance().getToken()
						);
						if (debug)
							Log.v("gtrgtr", "sb=" + sb.toString());
						CommActivity.startThirdWebView(activity, sb.toString(), getResources().getString(R.string.xml_str_leilong));
					}
					break;
			}
		}
	}
	
	/**
	 * Field initializers run before onCreate, so handler already exists when loadServices passes
	 * it to the request.
	 */
	private Handler handler = new ServiceHandler(this);
	
	void showServices(CampusServiceListData data) {
		// A null result, a null list or an empty list each swap in the no-message layout. Only a
		// non-empty list calls showContent, which sets up the list view, before setItems.
		if (data == null || data.items == null || data.items.size() <= 0) {
			View view = LayoutInflater.from(activity).inflate(R.layout.kd15_no_message,
					pageLayout.getContentContainer(), false);
			pageLayout.setContent(view);
		} else {
			showContent();
			setItems(data.items);
		}
	}

	@Override
	public void onPullDownRefresh() {
		// The current list view is released before the reload, and showServices sets it up again
		// when the new reply arrives.
		releaseListView();
		loadServices();
	}

	@Override
	public boolean onPullUpRefresh() {
		// Returning false reports that no further page is loaded; this list has a single page.
		return false;
	}
}
