// Stand-in for com.baidu.wallet.base.widget.IosStyleDialog (Baidu wallet SDK): a plain dialog; the app
// only creates it.
package com.baidu.wallet.base.widget;

import android.app.Dialog;
import android.content.Context;

public class IosStyleDialog extends Dialog {

	public IosStyleDialog(Context context) {
		super(context);
	}
}
