// Stand-in for com.umeng.message.UmengRegistrar (Umeng push SDK): answers the registration id
// the PushAgent stand-in gave this device ("" before push was first enabled).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return PushAgent.prefs(context.getApplicationContext()).getString("registration_id", "");
	}
}
