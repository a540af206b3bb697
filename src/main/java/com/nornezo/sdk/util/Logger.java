package com.nornezo.sdk.util;

import android.util.Log;

/**
 * The SDK's log. log() writes only while debug is on; errors are always written.
 */
public class Logger {

	private static final String TAG = "nornezo";

	public static boolean debug = true;

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void exception(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
