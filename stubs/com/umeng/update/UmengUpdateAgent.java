// Stand-in for com.umeng.update.UmengUpdateAgent (Umeng update SDK). No update service is
// rebuilt: a check compares the app's versionName with the latest version this stand-in holds
// (none unless a test sets one, so the answer is No) and reports to the listeners on the main
// thread, as the SDK does after its network round trip.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static String latestVersion;
	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;

	/** Checks for an update; skipped off Wi-Fi while setUpdateOnlyWifi(true) is in force. */
	public static void update(Context context) {
		if (updateOnlyWifi) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = cm.getActiveNetworkInfo();
			if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
				return;
			}
		}
		check(context);
	}

	/** Checks for an update on any network. */
	public static void forceUpdate(Context context) {
		check(context);
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	/** Asks whether to update; the answer goes to the dialog listener. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage(response.version)
				.setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						notifyDialogListener(UpdateStatus.Update);
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						notifyDialogListener(UpdateStatus.NotNow);
					}
				})
				.show();
	}

	/** Test hook: the latest version the stand-in knows of; null means none. */
	public static void setLatestVersion(String version) {
		latestVersion = version;
	}

	private static void notifyDialogListener(int status) {
		if (dialogListener != null) {
			dialogListener.onClick(status);
		}
	}

	/**
	 * The result is posted, so listeners set right after the call still receive it. A newer
	 * version shows the update dialog only when no listener was set before the call; else the
	 * listener shows it.
	 */
	private static void check(final Context context) {
		final boolean popup = updateListener == null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String current;
				try {
					current = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					current = null;
				}
				boolean newer = latestVersion != null
						&& compareVersions(latestVersion, current) > 0;
				UpdateResponse response = new UpdateResponse(newer, latestVersion);
				if (newer && popup) {
					showUpdateDialog(context, response);
				}
				if (updateListener != null) {
					updateListener.onUpdateReturned(newer ? UpdateStatus.Yes : UpdateStatus.No,
							response);
				}
			}
		});
	}

	/** Compares dotted version names part by part, numerically where both parts are numbers. */
	static int compareVersions(String a, String b) {
		if (b == null) {
			return 1;
		}
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			int c;
			try {
				c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
