/*
 * Supplies HtmlFragment's loading dialog with no title, a fixed "fetching data" message, a cancel
 * listener that stops the web view, and an empty task.
 */
package com.valrivik.main.common;

import android.content.DialogInterface;
import com.valrivik.app.baseStruct.ProgressTask;

class LoadingCallback implements ProgressTask.TaskCallbacks {
	final HtmlFragment fragment;

	LoadingCallback(HtmlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getCancelListener() {
		return new LoadingCancelListener(this);
	}

	@Override
	public String getMessage() {
		
		return "正在获取数据...";
		
	}

	@Override
	public Runnable getTask() {
		return new NoOpRunnable(this);
	}
}
