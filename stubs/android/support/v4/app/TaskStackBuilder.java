// Stand-in for android.support.v4.app.TaskStackBuilder (Android support library): hands every
// call on to the framework's android.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class TaskStackBuilder {

	private final android.app.TaskStackBuilder stack;

	private TaskStackBuilder(Context context) {
		stack = android.app.TaskStackBuilder.create(context);
	}

	public static TaskStackBuilder create(Context context) {
		return new TaskStackBuilder(context);
	}

	public TaskStackBuilder addParentStack(Class<?> sourceActivityClass) {
		stack.addParentStack(sourceActivityClass);
		return this;
	}

	public TaskStackBuilder addNextIntent(Intent nextIntent) {
		stack.addNextIntent(nextIntent);
		return this;
	}

	/**
	 * From Android 12 on a PendingIntent must say whether it is mutable; when the flags do not,
	 * it is made immutable, as the intents here are never filled in later.
	 */
	public PendingIntent getPendingIntent(int requestCode, int flags) {
		if (Build.VERSION.SDK_INT >= 31
				&& (flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) == 0) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		return stack.getPendingIntent(requestCode, flags);
	}
}
