/*
 * Builds the home screen: a header with either guest login or the user's name and balance, and a
 * grid of service cells whose taps are routed by per-cell state. onCreate registers the push
 * receiver and, for a signed-in user with the update flag set, calls requestBalance; results come
 * back through HomeHandler as updateBalance and handleUpdateResult. initViews runs from
 * onActivityCreated and again after each state result, rebuilding itemStates and the adapter from
 * the comma list in SettingsStore. onResume repeats the balance check, refreshes the message icon
 * and may show a one-time note dialog; onDestroy frees the header bitmap and the receiver.
 */
package com.valrivik.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.ui.Listview.MyGridView;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.baseData.list.ListItemData;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.data.BanlanceData;
import com.valrivik.main.data.MainUpdateData;
import com.valrivik.main.data.MainUpdateList;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;
import com.valrivik.net.bitmap.BitmapLoader;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.net.request.CardRequest;
import com.valrivik.config.SettingsStore;
import com.valrivik.network.json.ApiResponse;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;
import com.module.baseListFragment.BaseListAdapter;
import com.module.baseListFragment.ListItemHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MessageListener {
	/**
	 * Gates every verbose log here and in GridItemClickListener; while false nothing is logged.
	 */
	boolean debugEnabled = false;
	/**
	 * Set in onCreate from getActivity(); requests, toasts, dialogs and screen starts all go
	 * through it, so none of them may run before onCreate.
	 */
	MyFragmentActivity activity;
	/**
	 * One state string per grid position, filled by initViews; a tap on cell n passes entry n to
	 * handleServiceCode.
	 */
	String[] itemStates;
	private MyGridView gridView;
	private TextView usernameView;
	private TextView schoolNameView;
	private TextView balanceView;
	private View headerThreeView;
	private View loadingView;
	View messageIcon;
	/**
	 * Blurred header image owned by this fragment: SetImageRunnable recycles the old one before
	 * replacing it, and onDestroy recycles the last one.
	 */
	Bitmap headerBitmap;
	/**
	 * The holder shows the red point on cell 3 only while this is true.
	 */
	private Boolean hasNewPoint = false;
	private View guestLoginView;
	private View balanceShowView;
	private View rootView;
	private int headerHeight;
	private CampusRequests requests;
	private IntentFilter intentFilter;


	/**
	 * Each helper is built in a field initializer with this fragment, so the receiver, handler and
	 * listeners all call back into the same instance.
	 */
	private BroadcastReceiver messageReceiver = new HomeBroadcastReceiver(this);

	/**
	 * 注册广播接收器
	 */
	private void registerMessageReceiver() {
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSH");
		intentFilter.addAction("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSHCLOSE");
		// MAX_VALUE priority puts this receiver first among ordered-broadcast receivers for the
		// actions.
		intentFilter.setPriority(Integer.MAX_VALUE);
		activity.registerReceiver(messageReceiver, intentFilter);
	}

	/**
	 * 取消注册广播
	 */
	private void unregisterMessageReceiver() {
		if (null != messageReceiver) {
			activity.unregisterReceiver(messageReceiver);
		}
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * request results are handled on that thread.
	 */
	private Handler homeHandler = new HomeHandler(this);

	private View.OnClickListener messageClickListener = new MessageClickListener(this);

	/**
	 * 处理首页宫格状态列表
	 */
	void handleUpdateResult(MainUpdateList result) {
		// The loaded flag is set before the null check, so it is set even when the result has no
		// items.
		SettingsStore.getInstance().setMainListLoaded(1);
		ArrayList<MainUpdateData> mainUpdate = result.items;
		if (result.items != null) {
			// Collects the statuses of three function codes under named keys; its JSON string
			// replaces the stored one.
			ApiResponse apiResponse = new ApiResponse();
			StringBuilder builder = new StringBuilder();
			if (debugEnabled)
				Log.v("iShow", String.valueOf(mainUpdate.size()));
			// Joins every item's status with commas in list order, e.g. statuses 1, 0, 2 give
			// "1,0,2"; initViews splits this back so grid position i reads the i-th item's status.
			for (int i = 0; i < mainUpdate.size(); i++) {
				builder.append(mainUpdate.get(i).status);
				if (mainUpdate.get(i).functionCode == 100008) {
					apiResponse.put("cardYinhangka", mainUpdate.get(i).status);
				}
				if (mainUpdate.get(i).functionCode == 100009) {
					apiResponse.put("pingplusplus", mainUpdate.get(i).status);
				}
				if (mainUpdate.get(i).functionCode == 100010) {
					apiResponse.put("baitiao", mainUpdate.get(i).status);
				}
				// Status 1 turns the bank-balance switch on; any other status turns it off.
				if (mainUpdate.get(i).functionCode == 100012) {
					if (mainUpdate.get(i).status == 1) {
						SettingsStore.getInstance().setBankBalanceSwitch(true);
					} else {
						SettingsStore.getInstance().setBankBalanceSwitch(false);
					}
				}
				if (i != mainUpdate.size() - 1) {
					builder.append(",");
				}
			}
			SettingsStore.getInstance().setJsonString(apiResponse.toJsonString());
			SettingsStore.getInstance().setMainState(builder.toString());
			// Rebuilding the views applies the new states to the grid at once.
			initViews();
			if (debugEnabled)
				Log.v("iStrShow.state", SettingsStore.getInstance().getMainState());
			return;
		}
		// Reached only when items is null; the stored state and JSON keep their old values.
		activity.showToast(getResources().getString(R.string.xml_str_oading_data_wrong));
	}

	/**
	 * 显示余额
	 */
	void updateBalance(BanlanceData data) {
		// A null result changes nothing. Name and balance go both to the views and to
		// SettingsStore, so onActivityCreated and initViews can show them again later.
		if (data != null) {
			if (usernameView != null) {
				usernameView.setText(data.accountName);
				SettingsStore.getInstance().setUsername(data.accountName);
			}
			if (balanceView != null) {
				balanceView.setVisibility(View.VISIBLE);
				balanceView.setText(data.balance);
				SettingsStore.getInstance().setBalance(data.balance);
			}
			// Visibility follows the stored balance, not data.balance: "" keeps the loading view
			// up, while e.g. "12.50" hides loading and shows the header and balance row.
			if (SettingsStore.getInstance().getBalance().equals("")) {
				loadingView.setVisibility(View.VISIBLE);
				balanceShowView.setVisibility(View.GONE);
			} else {
				loadingView.setVisibility(View.GONE);
				headerThreeView.setVisibility(View.VISIBLE);
				balanceShowView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		requests = new CampusRequests(activity);
		registerMessageReceiver();
		// Fetches only for a signed-in user (non-empty token) while the update flag is 1. Clearing
		// the flag makes the same check in onResume() skip the fetch.
		if (!SettingsStore.getInstance().getToken().equals("")
				&& SettingsStore.getInstance().getMainUpdate() == 1) {
			requestBalance();
			SettingsStore.getInstance().setMainUpdate(0);
		}
	}

	/**
	 * 获取余额
	 */
	private void requestBalance() {
		//Balance返回数据
		if(debugEnabled) Log.v("TAG", String.valueOf(SettingsStore.getInstance().getCurrentSystem()));
		// System 1 asks CampusRequests for the balance; any other value uses
		// CardRequest.queryBalance, which also sends the OS release, device model and college
		// code. Both answer through homeHandler.
		if( SettingsStore.getInstance().getCurrentSystem() == 1){
			requests.getBalance(
					SettingsStore.getInstance().getToken(), homeHandler, null);
		}else{
			//Balance返回数据
			if(debugEnabled) Log.v("TAG", "请求玩校余额");
			CardRequest cardRequest = new CardRequest(activity);
			String osVersion = Build.VERSION.RELEASE;
			String phoneModel = Build.MODEL;
		    cardRequest.queryBalance(osVersion, phoneModel, SettingsStore.getInstance().getCollagecode(), SettingsStore.getInstance().getToken(), homeHandler, null);
		}

		// The switch request goes out whichever balance path ran, with every single quote removed
		// from the college code, e.g. "'A01'" becomes "A01".
		requests.getFunctionSwitches(SettingsStore.getInstance().getToken(), SettingsStore.getInstance().getCollagecode().replaceAll("'" , ""), homeHandler, null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflates; initViews looks up all child views later and needs rootView set here.
		rootView= inflater.inflate(R.layout.kd10_maingrid,container,false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run first so headerThreeView and the text views exist for the measuring
		// and text below.
		initViews();
		// UNSPECIFIED specs let the header report its natural height even if it is GONE or not
		// laid out yet; the result is kept in headerHeight.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		headerThreeView.measure(w, h);
		headerHeight =headerThreeView.getMeasuredHeight();
		if(!TextUtils.isEmpty(SettingsStore.getInstance().getSchoolName())){
			schoolNameView.setText(SettingsStore.getInstance().getSchoolName());
		}
		if(usernameView!=null){
			usernameView.setText(SettingsStore.getInstance().getUsername());
		}
		balanceView.setText(SettingsStore.getInstance().getBalance());
		if(debugEnabled) Log.v("margin", String.valueOf(headerHeight));
	}

	private void initViews() {

		// Looks up the views and rebinds the click listeners on every run, since
		// handleUpdateResult calls this again after onActivityCreated.
		gridView = (MyGridView) rootView.findViewById(R.id.main_gridview);
		usernameView=(TextView) rootView.findViewById(R.id.tv_main_username);
		schoolNameView=(TextView) rootView.findViewById(R.id.tv_main_schname);
		balanceView=(TextView) rootView.findViewById(R.id.text_balance_back);
		headerThreeView=rootView.findViewById(R.id.linear_main_headerthree);
		loadingView=rootView.findViewById(R.id.linear_loading_main);
		messageIcon=rootView.findViewById(R.id.imag_msg);
		View userDefaultView=rootView.findViewById(R.id.imag_userdefault);
		View loginView=rootView.findViewById(R.id.tv_bn_login);
		userDefaultView.setOnClickListener(loginClickListener);
		loginView.setOnClickListener(loginClickListener);
		messageIcon.setOnClickListener(messageClickListener);
		balanceShowView=rootView.findViewById(R.id.linear_main_banlance_show);
		guestLoginView=rootView.findViewById(R.id.linear_main_youkedenglu);

		updateMessageIcon();
		// An empty token means guest: the guest-login view shows and the header block hides. A
		// signed-in user sees the loading view until a balance is stored.
		if (SettingsStore.getInstance().getToken().equals("")) {
			guestLoginView.setVisibility(View.VISIBLE);
			headerThreeView.setVisibility(View.GONE);
		} else {
			guestLoginView.setVisibility(View.GONE);
			headerThreeView.setVisibility(View.VISIBLE);
			if (SettingsStore.getInstance().getBalance()
					.equals("")) {
				loadingView.setVisibility(View.VISIBLE);
				balanceShowView.setVisibility(View.GONE);
			} else {
				loadingView.setVisibility(View.GONE);
				balanceShowView.setVisibility(View.VISIBLE);
			}
		}
		//修改该字体
		Typeface typeFaceBalance= Typeface.createFromAsset(activity.getAssets(), "kd10_ITC.ttf");
		balanceView.setTypeface(typeFaceBalance);
		// A stored state of exactly "0" is replaced by 11 defaults: "2" for a guest, so taps on
		// cells 0 to 5 lead to login, or "3" for a signed-in user, so they show the service-error
		// toast. Any other value is split on commas, e.g. "1,0,2" gives {"1","0","2"}.
		if (SettingsStore.getInstance()
				.getMainState().equals("0")) {
			if (SettingsStore.getInstance().getToken()
					.equals("")) {
				itemStates = new String[11];
				for (int i = 0; i < 11; i++) {
					itemStates[i] = "2";
				}
				if (debugEnabled)
					Log.v("游客登录", getResources().getString(
							R.string.xml_str_oading_data_wrong));
			} else {
				itemStates = new String[11];
				for (int i = 0; i < 11; i++) {
					itemStates[i] = "3";
				}
				if (debugEnabled)
					Log.v("服务器网路错误", getResources()
							.getString(R.string.xml_str_oading_data_wrong));
			}
		} else {
			itemStates = SettingsStore
					.getInstance().getMainState().split(",");
		}



		// Icons and names come from two resource arrays paired by index; the count is taken from
		// the icon array, so the name array needs at least as many entries.
		TypedArray imgs = getResources().obtainTypedArray(
				R.array.kd_homeage_items_name);
		String[] textNames = getResources().getStringArray(
				R.array.kd_homepage_items);
		int count = imgs.length();
		if (debugEnabled)
			Log.v("宫格个数", String.valueOf(count));

		List<GridItem> items = new ArrayList<GridItem>();
		// 存入数组并保存到list里
		for (int i = 0; i < count; i++) {
			GridItem itemData = new GridItem();
			itemData.name = textNames[i];

			itemData.iconResId = imgs.getResourceId(i, 0);
			items.add(itemData);

		}
		// Recycling returns the TypedArray once all resource ids have been read.
		imgs.recycle();


		// A fresh adapter on each run, with a new GridItemClickListener that reads the itemStates
		// just built.
		BaseListAdapter adapter = new BaseListAdapter(gridView,new GridItemClickListener(this));
		adapter.setData(items);

		gridView.setAdapter(adapter);

	}


	/**
	 * 更新消息图标
	 */
	private void updateMessageIcon(){
		// Follows SettingsStore's flag, so after the receiver or MessageClickListener changes it,
		// the next initViews or onResume shows the matching icon.
		if (SettingsStore.getInstance().getHasNewMsg()) {
			messageIcon.setBackgroundResource(R.drawable.kd10_message_new);
		}  else {
			messageIcon.setBackgroundResource(R.drawable.kd10_message);
		}
	}

  	private View.OnClickListener loginClickListener = new LoginClickListener(this);

	/**
	 * Returns true when the state was answered here and the caller must not open the cell: "0"
	 * shows the no-function toast, "2" starts login and closes the page, "3" shows the
	 * service-error toast. Any other string, e.g. "1", returns false.
	 */
	Boolean handleServiceCode(String state) {
		Boolean blocked = false;
		if (state.equals("0")) {
			Toast.makeText(activity, R.string.xml_str_no_function,
					Toast.LENGTH_LONG).show();
			blocked = true;
		} else if (state.equals("2")) {
			CommActivity.startOneLogin(activity);
			closePage();
			blocked = true;
		} else if (state.equals("3")) {
			Toast.makeText(activity, R.string.xml_str_no_error_sevice,
					Toast.LENGTH_LONG).show();
			blocked = true;
		}
		return blocked;

	}

	/**
	 * Data for one cell: display name and drawable id, filled from resources in initViews.
	 */
	private class GridItem extends ListItemData {
		public String name;

		public int iconResId;

	}

	/** 首页宫格 */
	class GridItemHolder extends ListItemHolder<GridItem> {

		private ImageView iconView;
		private TextView nameView;
		private FrameLayout itemFrame;

		/**
		 * Inflates a new view on each call and binds the fields to it, so the fields point at the
		 * latest cell; bindData writes through those fields and relies on this having run for the
		 * same view.
		 */
		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View view = activity.getLayoutInflater().inflate(R.layout.kd10_maingridviewitem, parent, false);
			bindViews(view);
			//获取小红点
			if(position == 3 && hasNewPoint){
				parent.findViewById(R.id.kd10_point_show).setVisibility(View.VISIBLE);
			}
			// Cells 7 and 8 stay in the grid as blank, unclickable spaces; GridItemClickListener
			// ignores them too.
			if (position == 7 || position ==8) {
				iconView.setVisibility(View.INVISIBLE);
				nameView.setVisibility(View.INVISIBLE);
				itemFrame.setClickable(false);
				itemFrame.setEnabled(false);
			}
			return view;
		}


		private void bindViews(View view) {
			iconView = (ImageView) view.findViewById(R.id.grid_show_iv);
			nameView = (TextView) view.findViewById(R.id.grid_show_name);
			View frameGroup = view.findViewById(R.id.fram_gridview_group_main);

			itemFrame = (FrameLayout) view.findViewById(R.id.fram_gridview_item);
			// Each cell is square, one third of the screen width less two 1dp gaps; e.g. a
			// 1080-pixel screen with dip2px(1) = 3 gives (1080 - 6) / 3 = 358.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameGroup.getLayoutParams();
			// 屏幕宽度减去2dp,再除以3
			params.width = params.height = (activity.getScreenWidth() - DisplayUtil.dip2px(1.0F,
					activity) * 2) / 3;
		}

		@Override
		public void bindData(GridItem data, int position, View view) {
			iconView.setImageResource(data.iconResId);
			nameView.setText(data.name);
		}
	}

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public void onDestroy() {
		// Frees the blurred header bitmap held by this fragment along with the page.
		if (null != headerBitmap && !headerBitmap.isRecycled()) {
			headerBitmap.recycle();
			headerBitmap = null;
		}
		// Unregisters before super.onDestroy(), matching the register in onCreate().
		unregisterMessageReceiver();
		super.onDestroy();
	}



	/**
	 * 加载图片完成后的操作
	 *
	 * @param message
	 */
	@Override
	public void updataMessage(PadMessage message) {
		// originalMessage.target must be the target ImageView. The bitmap is set through
		// runOnUiThread so the view is touched only on the UI thread.
		PadMessage originalMessage = BitmapLoader.getOriginalMessage(message);
		// Only status 3 with an unfinished activity sets an image; any other response is dropped.
		ImageResponse response = BitmapLoader.getResultData(message);
		//成功并且当前页面状态不是销毁状态
		if (response.status == 3 && activity.isFinished()!=true) {
			final Bitmap bitmap = (Bitmap) response.data;
			final ImageView imageView = (ImageView) originalMessage.target;
			activity.runOnUiThread(new SetImageRunnable(this, bitmap, imageView));
		}
	}





	@Override
	public void onResume() {
		super.onResume();
		updateMessageIcon();
		if (SettingsStore.getInstance().getToken()
				.equals("")) {
			guestLoginView.setVisibility(View.VISIBLE);
			headerThreeView.setVisibility(View.GONE);
		}
		// A dialog is created on each resume, but it is shown only when the note flag is 1;
		// otherwise it is dismissed unshown.
		Dialog dialog = new Dialog(activity, R.style.kd_dialog_fullscreen);
		// Records the home-page analytics event through MobclickAgent and flushes it at once.
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_home));
		MobclickAgent.flush(activity);
		// Same guarded fetch as onCreate; clearing the flag afterwards makes later resumes skip it
		// until the flag is set to 1 again.
		if (!SettingsStore.getInstance().getToken().equals("")
				&& SettingsStore.getInstance().getMainUpdate() == 1) {
			requestBalance();
			SettingsStore.getInstance().setMainUpdate(0);
		}

		// The flag is reset before the dialog shows, so the note appears once each time the flag
		// is set.
		if (SettingsStore.getInstance().getIShowNote() == 1) {
			SettingsStore.getInstance().setIShowNote(0);
			dialog.setContentView(R.layout.kd10_noteshow);
			View iv= dialog
					.findViewById(R.id.view_shownote);
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) iv
					.getLayoutParams();
			// The note's view gets one grid cell's side, computed as in GridItemHolder, a left
			// margin of one cell width and a top margin of 199dp.
			int widthShow=(activity.getScreenWidth() - DisplayUtil
					.dip2px(1.0F, activity) * 2)/3;
			params.height =widthShow;
			params.width =widthShow;
			params.setMargins(widthShow, DisplayUtil
					.dip2px(199.0F, activity),0,0);

			iv.setLayoutParams(params);
			// Tapping that view closes the dialog and opens the debt screen through
			// NoteClickListener.
			iv.setOnClickListener(new NoteClickListener(this, dialog));
			dialog.show();
		} else {
			dialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
