package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the push service's client (not served): startWork keeps what it was given and
 * connects to nothing.
 */
public class PushManager {

	public static Context context;
	public static int loginType;
	public static String apiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		PushManager.context = context;
		PushManager.loginType = loginType;
		PushManager.apiKey = apiKey;
	}
}
