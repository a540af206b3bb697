package com.velbeno.alpha.ningxia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.alpha.ningxia.sys.MyApplication;

/**
 * The app's SharedPreferences.
 */
public class PrefUtils {

	private final SharedPreferences prefs;

	private PrefUtils(Context context) {
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	/**
	 * The preferences of the running application.
	 */
	public static PrefUtils getInstance() {
		return new PrefUtils(MyApplication.instance);
	}

	/**
	 * Null when nothing is stored under the key.
	 */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public boolean putString(String key, String value) {
		return prefs.edit().putString(key, value).commit();
	}
}
