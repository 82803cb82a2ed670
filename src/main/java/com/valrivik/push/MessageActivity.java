/*
 * Opened from a push notification, this activity reads the intent's string extras, URL-decodes the
 * "action" value, passes it to Navigator and finishes at once, both on first launch and when
 * reused.
 */
package com.valrivik.push;

import android.content.Intent;
import android.os.Bundle;

import com.valrivik.app.baseActivity.MonitoredActivity;
import com.valrivik.util.navigation.Navigator;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Set;

public class MessageActivity extends MonitoredActivity {

	public final String activityName = MessageActivity.class.getName();

	@Override
	public void setupViews() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
		// Finishing right after handling means the activity never stays on screen.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		finish();
	}

	private void handleIntent(Intent intent) { 
		// 获取message中的参数: key = "action"
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Set<String> keys = bundle.keySet();
			Hashtable<String, String> values = new Hashtable<String, String>();
			for (String key : keys) {
				// Hashtable refuses null values; a push without an action has a null one.
				if (bundle.getString(key) != null)
					values.put(key, bundle.getString(key));
			}

			if (values.containsKey("action")) {
				String action = values.get("action");
				// The single-argument decode uses the platform default charset.
				action = URLDecoder.decode(action);
				Navigator.handleAction(this, action);
			}

		}
	}
}
