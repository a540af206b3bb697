package com.velbeno.alpha.ningxia.utils;

import android.content.Context;

import java.io.File;
import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

	/**
	 * The folder of that name in the app's files folder, created when missing.
	 */
	public static File getDirectory(Context context, String name) {
		File dir = new File(context.getFilesDir(), name);
		dir.mkdirs();
		return dir;
	}

	/**
	 * True for null and for an empty string, collection or map.
	 */
	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		return false;
	}
}
