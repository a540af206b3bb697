package com.velbeno.alpha.ningxia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.alpha.ningxia.sys.MyApplication;

/**
 * The app's SharedPreferences.
 */
public class PrefUtils {

	private static PrefUtils instance;

	private final SharedPreferences prefs;

	private PrefUtils(Context context) {
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	public static synchronized PrefUtils getInstance() {
		if (instance == null) {
			instance = new PrefUtils(MyApplication.instance);
		}
		return instance;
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
