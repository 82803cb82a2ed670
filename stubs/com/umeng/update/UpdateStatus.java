// Stand-in for com.umeng.update.UpdateStatus (Umeng update SDK): the result codes of an update
// check and of the update dialog's buttons.
package com.umeng.update;

public class UpdateStatus {
	/** A newer version exists. */
	public static final int Yes = 0;
	/** The app is up to date. */
	public static final int No = 1;
	/** Update dialog: the user chose to update. */
	public static final int Update = 5;
	/** Update dialog: the user put the update off. */
	public static final int NotNow = 7;
}
