// Stand-in for com.baidu.wallet.base.widget.ChoiceDialog (Baidu wallet SDK): a plain dialog; the app
// only creates it.
package com.baidu.wallet.base.widget;

import android.app.Dialog;
import android.content.Context;

public class ChoiceDialog extends Dialog {

	public ChoiceDialog(Context context) {
		super(context);
	}
}
