// Stand-in for com.umeng.update.UpdateResponse (Umeng update SDK): the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
	public boolean hasUpdate;
	/** The latest version name; null when none is known. */
	public String version;

	UpdateResponse(boolean hasUpdate, String version) {
		this.hasUpdate = hasUpdate;
		this.version = version;
	}
}
