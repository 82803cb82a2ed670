// Stand-in for com.umeng.message.IUmengUnregisterCallback (Umeng push SDK): told when the device
// has been unregistered from push.
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
