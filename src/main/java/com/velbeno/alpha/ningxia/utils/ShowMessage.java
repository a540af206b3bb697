/*
 * Shows a text as a short Toast, with the application instance held in MyApplication as the
 * context.
 */
package com.velbeno.alpha.ningxia.utils;

import android.widget.Toast;

import com.velbeno.alpha.ningxia.sys.MyApplication;

/**
 * Short messages to the user.
 */
public class ShowMessage {

	public static void TostMsg(String msg) {
		Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show();
	}
}
