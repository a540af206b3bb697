package com.velbeno.alpha.ningxia.sys;

import com.facebook.soloader.SoLoader;

/**
 * Host glue, not a test: Robolectric uses this in place of MyApplication. The host gives no
 * native library folder, so Fresco's SoLoader is put in test mode before the app starts.
 */
public class TestMyApplication extends MyApplication {

	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
	}
}
