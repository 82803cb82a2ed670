// Stand-in for com.baidu.wallet.core.beans.BeanResponse (Baidu wallet SDK): a reply class that
// BaseBean fills from the JSON reply.
package com.baidu.wallet.core.beans;

import android.content.Context;

public interface BeanResponse {
	/** Called once the reply is parsed, before the callback hears of it. */
	void onResponse(Context context);

	boolean isValid();
}
