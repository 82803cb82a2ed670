// Stand-in for android.support.v4.app.NotificationCompat (Android support library): its Builder
// hands every call on to the framework's android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {

	public static class Builder {
		/** Channel the notifications are posted on from Android 8 on, where one is required. */
		static final String CHANNEL_ID = "default";

		private final Notification.Builder builder;

		public Builder(Context context) {
			if (Build.VERSION.SDK_INT >= 26) {
				NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
						context.getApplicationInfo().loadLabel(context.getPackageManager()),
						NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(context);
			}
		}

		public Builder setWhen(long when) {
			builder.setWhen(when);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setDefaults(int defaults) {
			builder.setDefaults(defaults);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setLights(int argb, int onMs, int offMs) {
			builder.setLights(argb, onMs, offMs);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
