/*
 * Base activity for pages built from these fragments. It owns one FragmentManager and forwards
 * each lifecycle step to it as a state. It routes activity results and the back key to the
 * manager, and turns fragment tags met during inflation into fragments. It also adds small screen
 * helpers: a no-title request, press-again-to-exit, toasts and a wifi check. Subclasses must call
 * each super lifecycle method, or the fragments fall out of step with the activity.
 */
package android.mysupport.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valrivik.app.baseActivity.MyBaseActivity;

/**
 * The fork's fragment activity: hosts the fork's fragments (transactions, back stack, lifecycle,
 * fragment tags in layouts) and gives the screens their common helpers.
 */
public abstract class MyFragmentActivity extends MyBaseActivity {

	/**
	 * The order matters: indexes 0, 1 and 2 read in onCreateView are name, id and tag.
	 */
	private static final int[] FRAGMENT_ATTRS = { android.R.attr.name, android.R.attr.id,
			android.R.attr.tag };

	private final FragmentManager fragments = new FragmentManager(this);
	/**
	 * Uptime of the last exit press that showed the message; 0 until the first one.
	 */
	private long lastExitPress;

	public FragmentManager getSupportFragmentManager() {
		return fragments;
	}

	/** Window set-up before setContentView: no title bar. */
	public void requestNoTitle() {
		// Must run before setContentView, as the Android window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Press-again-to-exit: the first press shows the text and returns false, a second press within
	 * two seconds returns true.
	 */
	public boolean confirmExit(String exitText) {
		long now = SystemClock.uptimeMillis();
		// For example, presses at 10000 ms and 11500 ms are 1500 ms apart, under 2000, so the
		// second returns true; the confirming press does not update lastExitPress.
		if (now - lastExitPress < 2000) {
			return true;
		}
		lastExitPress = now;
		showToast(exitText);
		return false;
	}

	public void showToast(int resId) {
		showToast(getText(resId));
	}

	/** Shows a short message. */
	public void showToast(CharSequence message) {
		showMessage(message);
	}

	/** True once the activity is destroyed. */
	public boolean isFinished() {
		return isReleased();
	}

	/** Whether the network in use is wifi. */
	public boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Fragment tags in layouts become fork fragments, found by the manager under the tag's id.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		// Every other tag goes through normal inflation.
		if (!"fragment".equals(name)) {
			return super.onCreateView(parent, name, context, attrs);
		}
		String className = attrs.getAttributeValue(null, "class");
		TypedArray a = context.obtainStyledAttributes(attrs, FRAGMENT_ATTRS);
		// A class attribute takes precedence over android:name.
		if (className == null) {
			className = a.getString(0);
		}
		int id = a.getResourceId(1, View.NO_ID);
		String tag = a.getString(2);
		a.recycle();
		Fragment fragment;
		try {
			// Needs a public no-argument constructor; any failure to load or build the class
			// surfaces as an IllegalStateException naming it.
			fragment = (Fragment) Class.forName(className).newInstance();
		} catch (Exception ex) {
			throw new IllegalStateException("Unable to create fragment " + className, ex);
		}
		// The parent is cast to ViewGroup, so a fragment tag must sit inside a parent layout.
		return fragments.createFromLayout(fragment, id, tag, (ViewGroup) parent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dispatched after super.onCreate, so layout fragments inflated afterwards in a subclass's
		// onCreate meet curState CREATED.
		fragments.dispatchState(Fragment.CREATED);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// curState passes ACTIVITY_CREATED on its way to STARTED.
		fragments.dispatchState(Fragment.ACTIVITY_CREATED);
		fragments.dispatchState(Fragment.STARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		fragments.dispatchState(Fragment.RESUMED);
	}

	@Override
	protected void onPause() {
		// Fragments pause before the activity's own onPause, the reverse of the upward order used
		// in onStart and onResume.
		fragments.dispatchState(Fragment.STARTED);
		super.onPause();
	}

	@Override
	protected void onStop() {
		fragments.dispatchState(Fragment.ACTIVITY_CREATED);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Every added fragment is destroyed and detached before super.onDestroy.
		fragments.dispatchState(Fragment.INITIALIZING);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragments.dispatchActivityResult(requestCode, resultCode, data);
	}

	/** The back key first pops the fragment back stack. */
	@Override
	public void onBackPressed() {
		// A pop consumes the press; only with an empty back stack does the activity handle it.
		if (!fragments.popBackStackImmediate()) {
			super.onBackPressed();
		}
	}
}
