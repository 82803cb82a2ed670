/*
 * Handler bound to a TestActivity that casts each message's obj to ResponseHandler.ResponseData
 * and branches on arg2.
 */
package com.valrivik.test;

import android.os.Handler;
import android.os.Message;

import com.valrivik.net.request.ResponseHandler;

class TestHandler extends Handler{

	final TestActivity activity;
	
	TestHandler(TestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ResponseHandler.ResponseData data = (ResponseHandler.ResponseData)msg.obj;
		switch(msg.arg2) {
		 
			 
		}
	}

}
