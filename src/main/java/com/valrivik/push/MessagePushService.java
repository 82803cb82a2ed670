/*
 * Receives Umeng push messages. onMessage parses the JSON "body" extra, records a click for the
 * message, posts a notification and then sends an update broadcast. Tapping the notification opens
 * MessageActivity, which receives the message's "action" extra. An exception in any step is logged
 * and skips the steps after it.
 */
package com.valrivik.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.thinkjoy.valrivik.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MessagePushService  extends UmengBaseIntentService {
	 	
	private static final String logTag = MessagePushService.class.getName(); 
 	
	@Override
	public void onStart(Intent intent, int startId) { 
		super.onStart(intent, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
			}

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);

		try { 
			String json = intent.getStringExtra("body");

			UMessage msg = new UMessage(new JSONObject(json));
			UTrack.getInstance(context).trackMsgClick(msg);
 			// The notification comes before the broadcast, so a failure while building it means no
 			// broadcast is sent.
 			showNotification(msg,context);
			sendUpdateBroadcast(context);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
	}
	private void sendUpdateBroadcast(Context context){
		Intent intent = new Intent("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSH");
		context.sendBroadcast(intent);
	}
	private void showNotification(UMessage msg,Context context){
		 
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		//Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(this, MessageActivity.class);  
	    builder.setWhen(System.currentTimeMillis());
	 
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(msg.title);
		builder.setContentText(msg.text);
 		
		Bundle bundle = new Bundle();
		
 		// MessageActivity looks up this same "action" key.
 		bundle.putString("action", msg.extra.get("action"));
 		 
		builder.setDefaults(Notification.DEFAULT_ALL);
    	builder.setAutoCancel(true);

		builder.setLights(0x6a, 85, 198);
		resultIntent.putExtras(bundle);


		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(MessageActivity.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent, and
		// its extras are replaced by those of the latest message.
		PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            0,
		            PendingIntent.FLAG_UPDATE_CURRENT
		        );
		builder.setContentIntent(resultPendingIntent);
		NotificationManager notificationManager =
		    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

	 
		// The fixed id 100 makes each new push replace the previous notification instead of adding
		// another.
		notificationManager.notify(100, builder.build());
		
	}
}
