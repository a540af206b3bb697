package com.velbeno.alpha.ningxia.sys;

/**
 * App-wide state.
 */
public class Constants {

	/**
	 * True until the user signs in (LoginActivity clears it).
	 */
	public static boolean needLogin = true;
}
