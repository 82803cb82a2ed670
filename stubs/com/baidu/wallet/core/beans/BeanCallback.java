// Stand-in for com.baidu.wallet.core.beans.BeanCallback (Baidu wallet SDK): receives the outcome
// of a BaseBean request.
package com.baidu.wallet.core.beans;

public interface BeanCallback {
	/** response is the parsed reply; accessToken is null, as no sign-in is made. */
	void onSuccess(int statusCode, Object response, String accessToken);

	/** statusCode is the HTTP status, or -1 when no reply came; errorCode is -1. */
	void onFailure(int statusCode, int errorCode, String message);
}
