// Stand-in for com.umeng.message.UTrack (Umeng push SDK): no push server here, so a click report
// goes nowhere.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

	private static UTrack instance;

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	/**
	 * Empty here, unlike the SDK, which reports the click.
	 */
	public void trackMsgClick(UMessage message) {
	}
}
