package com.velbeno.alpha.ningxia.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache in one folder: each key is a file holding the time it expires (ms) and the value.
 */
public class CacheUtils {

	private final File dir;

	private CacheUtils(File dir) {
		this.dir = dir;
	}

	public static CacheUtils get(File dir) {
		dir.mkdirs();
		return new CacheUtils(dir);
	}

	public void put(String key, Serializable value, int seconds) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir,
				String.valueOf(key.hashCode()))));
		try {
			out.writeLong(System.currentTimeMillis() + seconds * 1000L);
			out.writeObject(value);
		} finally {
			out.close();
		}
	}
}
