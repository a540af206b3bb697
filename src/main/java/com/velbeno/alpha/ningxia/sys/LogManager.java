package com.velbeno.alpha.ningxia.sys;

import android.content.Context;

import java.io.File;

/**
 * Holds the folder that the app's log files go to; init creates it.
 */
public class LogManager {

	private static final LogManager INSTANCE = new LogManager();

	private File logDir;

	public static LogManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String dirPath) {
		logDir = new File(dirPath);
		logDir.mkdirs();
	}
}
