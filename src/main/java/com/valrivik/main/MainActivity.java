/*
 * Home activity hosting three tab pages. onCreate picks the first tab from one-shot flags in
 * SettingsStore and gives TabsFragment a TabSelectionListener, so every tab choice ends in
 * showTab, which creates pages lazily and swaps their visibility in one fragment transaction. It
 * also checks a remote config list for a forced update. When a token exists it enables push, then
 * saves and uploads the registration id and adds the college code as push tags in a background
 * task.
 */
package com.valrivik.main;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.career.CampusServiceFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.net.device.DeviceInfoHolder;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.push.MessagePushService;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends MyFragmentActivity {

	private TabsFragment tabsFragment;

	private BaseFragment cardPage;
	private BaseFragment shopPage;
	private BaseFragment minePage;
	/**
	 * Never set to true in this class, so the logging it guards does not run.
	 */
	private boolean debugEnabled = false;
	private PushAgent pushAgent;
	/**
	 * Receives the reply to submitPushToken; MainHandler ignores every message.
	 */
	private Handler messageHandler = new MainHandler(this);

	public static void start(Context context) {
		Intent starter = new Intent(context, MainActivity.class);
		// Clears the existing task so this activity starts as the root of a new one, dropping
		// earlier screens such as the password screen.
		starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.hideSoftInput(this);
		requestNoTitle();
		setContentView(R.layout.kd10_main_tabs_fragment);
		int index = 0;
		android.mysupport.v4.app.FragmentManager fm = getSupportFragmentManager();

		// The service flag wins over the me flag, and each is reset to 0 once used. For example,
		// both flags at 1 give tab 1 and leave the me flag set for a later check.
		if (SettingsStore.getInstance().getParamService() == 1) {
			index = 1;
			SettingsStore.getInstance().setParamService(0);

		} else if (SettingsStore.getInstance().getParamMe() == 1) {
			index = 2;
			SettingsStore.getInstance().setParamMe(0);
		}
		if (debugEnabled) {
			Log.v("gtrgtr", "index=" + index);
		}
		tabsFragment = (TabsFragment) fm.findFragmentById(R.id.kd10_tabs_fragment);
		// Selecting the tab calls back into showTab through the listener, so the initial page is
		// shown here.
		tabsFragment.setListenerAndSelect(new TabSelectionListener(this), index);
		checkForceUpdate();

		setupPush();
	}

	private void checkForceUpdate() {
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The value is a semicolon-separated list of entries made of "f" plus a version name; for
		// example "f1.0;f1.2" with version 1.2 matches the second entry and forces the update.
		String param = MobclickAgent.getConfigParams(this, "force_updata");
		if (debugEnabled) {
			Log.v("gtrgtr", "force_updata=" + param);
		}
		if (!TextUtils.isEmpty(param)) {
			String forces[] = param.split(";");
			String versionName = "f"
					+ DeviceInfoHolder.getInstance().getVersionName();
			if (debugEnabled) {
				Log.v("gtrgtr", "versionName=" + versionName);
			}
			for (int k = 0; k < forces.length; k++) {
				if (forces[k].equals(versionName)) {
					UmengUpdateAgent.forceUpdate(this);
					// The listeners are registered only on a match, and break stops at the first
					// match.
					UmengUpdateAgent
							.setUpdateListener(new UpdateListener(this));
					UmengUpdateAgent
							.setDialogListener(new UpdateDialogListener(this));
					break;
				}
			}
		}
	}

	private void setupPush() {
		// Without a stored token push is turned off; otherwise it is enabled and the registration
		// id is handled.
		if (TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
			pushAgent = PushAgent.getInstance(this);
			pushAgent.disable();
		} else {
			pushAgent = PushAgent.getInstance(this);
			PushAgent.getInstance(this).onAppStart();
			pushAgent.enable();
			pushAgent.setDebugMode(false);
			pushAgent.setPushIntentServiceClass(MessagePushService.class);
			registerPushToken();
		}
	}

	private void registerPushToken() {
		String registrationId = UmengRegistrar.getRegistrationId(this);
		// Nothing is stored or sent until the push SDK has produced a registration id. The stored
		// college code must be non-null because TagAddTask splits it.
		if (!TextUtils.isEmpty(registrationId)) {
			SettingsStore.getInstance().setPushToken(registrationId);
			uploadRegistrationId(registrationId);

			String tags = SettingsStore.getInstance().getCollagecode();
			new TagAddTask(tags).execute();
		}
	}

	private void uploadRegistrationId(String registrationId) {
		CampusRequests requests = new CampusRequests(this);
		requests.submitPushToken(SettingsStore.getInstance().getToken(),
				registrationId, messageHandler, null);
	}

	/**
	 * Adds the comma-separated college codes as push tags off the main thread; for example
	 * "A01,B02" becomes two tags.
	 */
	class TagAddTask extends AsyncTask<Void, Void, String> {
		String collegeCode;
		String[] tags;

		public TagAddTask(String collegeCode) {
			this.collegeCode = collegeCode;
			tags = this.collegeCode.split(",");
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				// Any exception, including one from calling toString on a null result, yields
				// "Fail" instead of propagating.
				result = pushAgent.getTagManager().add(tags).toString();
			} catch (final Exception e) {
				e.printStackTrace();
				result = "Fail";
			}
			return result;
		}

		protected void onTagsAdded(String result) {

		}

		@Override
		protected void onPostExecute(String result) {
			onTagsAdded(result);
		}

	}

	@Override
	public void onBackPressed() {
		android.mysupport.v4.app.FragmentManager fm = getSupportFragmentManager();
		// Back first pops a fragment back-stack entry; only when none is left is confirmExit
		// consulted before the default back action.
		if (!fm.popBackStackImmediate()) {
			if (confirmExit(getResources().getString(R.string.exit_info))) {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tabs are re-chosen on resume only when no token is stored, using the same flag order as
		// onCreate.
		if (TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
			if (SettingsStore.getInstance().getParamService() == 1) {
				showTab(1);
				SettingsStore.getInstance().setParamService(0);

			} else if (SettingsStore.getInstance().getParamMe() == 1) {
				showTab(2);
				SettingsStore.getInstance().setParamMe(0);
			} else {
				showTab(0);
			}

		}
	}

	/**
	 * Creates the page for index on first use, then adds it under tag "index=N" or shows it if
	 * that tag is already present, and hides whichever of the other two pages exist. For example,
	 * index 1 builds CampusServiceFragment once and hides the home and me pages. Indexes outside
	 * 0–2 return before committing.
	 */
	final void showTab(int index) {
		android.mysupport.v4.app.FragmentManager fm = getSupportFragmentManager();
		android.mysupport.v4.app.FragmentTransaction trans = fm.beginTransaction();
		String tag = null;
		BaseFragment page = null;
		BaseFragment hideFragment1 = null;
		BaseFragment hideFragment2 = null;

		switch (index) {
		case 0:
			tag = "index=0";
			if (cardPage == null) {
				cardPage = HomeFragment.newInstance();
			}
			page = cardPage;
			hideFragment1 = shopPage;
			hideFragment2 = minePage;
			break;

		case 1:
			tag = "index=1";
			if (shopPage == null) {
				shopPage = CampusServiceFragment.newInstance();
			}
			page = shopPage;
			hideFragment1 = cardPage;
			hideFragment2 = minePage;
			break;

		case 2:
			tag = "index=2";
			if (minePage == null) {
				minePage = MeFragment.newInstance();
			}
			page = minePage;
			hideFragment1 = cardPage;
			hideFragment2 = shopPage;
			break;

		default:
			return;
		}
		if (fm.findFragmentByTag(tag) == null) {
			trans.add(R.id.kd10_tab_fragment_container, page, tag);
		}

		else {
			trans.show(page);
		}
		if (hideFragment1 != null) {
			trans.hide(hideFragment1);
		}
		if (hideFragment2 != null) {
			trans.hide(hideFragment2);
		}
		trans.commit();
	}

	@Override
	public void setupViews() {

	}

}
