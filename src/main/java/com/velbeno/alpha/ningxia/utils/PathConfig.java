package com.velbeno.alpha.ningxia.utils;

/**
 * The app's storage root, ending with "/"; set by MyApplication.onCreate.
 */
public class PathConfig {

	public static String rootPath = "";
}
