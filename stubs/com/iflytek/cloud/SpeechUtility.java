package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the speech SDK's entry point (not served): createUtility keeps what it was given
 * and starts no engine.
 */
public class SpeechUtility {

	private static SpeechUtility utility;

	public final Context context;
	public final String params;

	private SpeechUtility(Context context, String params) {
		this.context = context;
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(context, params);
		return utility;
	}

	public static SpeechUtility getUtility() {
		return utility;
	}
}
