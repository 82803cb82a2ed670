// Stand-in for com.baidu.paysdk.ui.dialog.QueryOrderDialog (Baidu pay SDK): a plain dialog; the
// app only creates it.
package com.baidu.paysdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class QueryOrderDialog extends Dialog {

	public QueryOrderDialog(Context context) {
		super(context);
	}
}
