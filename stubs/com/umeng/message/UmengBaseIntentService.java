// Stand-in for com.umeng.message.UmengBaseIntentService (Umeng push SDK): the intent service a
// push message is delivered to; each start intent is handed to onMessage on a worker thread.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	/** The message JSON is in the intent's extra "body". */
	protected void onMessage(Context context, Intent intent) {
	}
}
