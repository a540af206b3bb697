/*
 * Forwards exceptions to Logger.exception, which logs them at error level even when debug is off.
 */
package com.nornezo.sdk.utils;

import com.nornezo.sdk.util.Logger;

public class MyLog {

	public static void e(Exception e) {
		Logger.exception(e);
	}
}
