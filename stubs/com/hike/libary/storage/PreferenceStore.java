// Stands in for the com.hike.libary library: string preferences over SharedPreferences.
package com.hike.libary.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	private static final PreferenceStore INSTANCE = new PreferenceStore();

	public static PreferenceStore getInstance() {
		return INSTANCE;
	}

	public void save(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** The stored value, or null when there is none. */
	public String get(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("hike_preferences", Context.MODE_PRIVATE);
	}
}
