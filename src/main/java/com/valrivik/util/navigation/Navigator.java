/*
 * Every entry point ends in openLink, which starts CommActivity's H5 page with the given URL.
 */
package com.valrivik.util.navigation;

import android.content.Context;

import com.valrivik.main.common.CommActivity;

import java.util.ArrayList;

/**
 * 页面跳转: links, images and push actions open in the app's web page.
 */
public class Navigator {

	public static void openLink(Context context, String url) {
		CommActivity.startH5(context, url, "", false);
	}

	/**
	 * Shows the tapped image; urls holds every image of the text.
	 */
	public static void showImages(Context context, String source, ArrayList<String> urls) {
		// Only the tapped image's own address is opened, as a link.
		openLink(context, source);
	}

	/**
	 * 推送消息的 action: a link to open.
	 */
	public static void handleAction(Context context, String action) {
		openLink(context, action);
	}
}
