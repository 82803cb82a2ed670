/*
 * Receives network replies for the phone book and passes phone-list data to
 * PhoneBookFragment.bindPhoneData. The reply object comes in msg.obj and its kind in msg.arg2.
 */
package com.valrivik.phonebook;

import android.os.Handler;
import android.os.Message;

import com.valrivik.data.CampusPhoneListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class PhoneBookNetworkHandler extends Handler
{
	final PhoneBookFragment fragment;
	
	PhoneBookNetworkHandler(PhoneBookFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		ResponseData responseData= (ResponseData)msg.obj;
		
		switch (msg.arg2) {
		// Only 998 is acted on; any other arg2 value is dropped.
		case 998:// 返回了电话数据
			// responseData.data must be a CampusPhoneListData, or the cast throws.
			fragment.bindPhoneData((CampusPhoneListData) responseData.data);
			break;
		default:
			break;
		}
	}
}
