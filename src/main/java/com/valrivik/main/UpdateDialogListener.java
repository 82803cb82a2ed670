package com.valrivik.main;

import com.valrivik.app.baseStruct.MyApplication;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
	final MainActivity activity;

	UpdateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
		// Every dialog status except 5 ends the activities through the application instance.
		switch (status) {
		case 5:
			break;
		default:
			MyApplication.getInstance().finishActivitiesUntil(null);
			break;
		}
	}

}
