/*
 * Supplies WebViewFragment's loading dialog with no title, a fixed "fetching data" message, a
 * cancel listener that stops the page load, and an empty task.
 */
package com.valrivik.main.common;

import android.content.DialogInterface;
import com.valrivik.app.baseStruct.ProgressTask;

class WebLoadingCallback implements ProgressTask.TaskCallbacks {
	final WebViewFragment fragment;

	WebLoadingCallback(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getCancelListener() {
		return new WebLoadingCancelListener(this);
	}

	@Override
	public String getMessage() {
		return "正在获取数据...";
	}

	@Override
	public Runnable getTask() {
		return new WebNoOpRunnable(this);
	}
}
