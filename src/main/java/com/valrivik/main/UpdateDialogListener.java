package com.valrivik.main;

import com.valrivik.app.baseStruct.MyApplication;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UpdateStatus;

class UpdateDialogListener implements UmengDialogButtonListener {
	final MainActivity activity;

	UpdateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
		// Every dialog status except Update ends the activities through the application instance.
		switch (status) {
		case UpdateStatus.Update:
			break;
		default:
			MyApplication.getInstance().finishActivitiesUntil(null);
			break;
		}
	}

}
