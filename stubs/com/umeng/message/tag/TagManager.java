// Stand-in for com.umeng.message.tag.TagManager (Umeng push SDK): keeps the device's tags in its
// preferences.
package com.umeng.message.tag;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagManager {

	private final SharedPreferences prefs;

	public TagManager(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	/** Adds the tags and returns all tags the device now has. */
	public synchronized Set<String> add(String... tags) {
		Set<String> all = new TreeSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
		all.addAll(Arrays.asList(tags));
		prefs.edit().putStringSet("tags", new HashSet<String>(all)).commit();
		return all;
	}
}
