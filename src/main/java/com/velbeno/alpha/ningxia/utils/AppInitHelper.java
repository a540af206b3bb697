package com.velbeno.alpha.ningxia.utils;

import android.content.Context;

import java.io.File;

/**
 * Creates the folders under PathConfig.rootPath that the app writes to.
 */
public class AppInitHelper {

	public static final String IMAGES_DIR = "images";

	public static void init(Context context) {
		new File(PathConfig.rootPath, IMAGES_DIR).mkdirs();
	}
}
