// Stand-in for com.umeng.update.UmengDialogButtonListener (Umeng update SDK): told which button
// of the update dialog was pressed (UpdateStatus.Update or UpdateStatus.NotNow).
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
