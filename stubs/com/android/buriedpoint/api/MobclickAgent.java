package com.android.buriedpoint.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics agent (com.android.buriedpoint): it records each event in memory,
 * in order, and sends nothing.
 */
public class MobclickAgent {

	private static final List<String> events = new ArrayList<String>();

	public static void onFolderClick(Context context, String categoryCode, String folderCode, String folderName) {
		record("folder", categoryCode, folderCode, folderName);
	}

	public static void onFolderClick(Context context, String categoryCode, String categoryName) {
		record("folder", categoryCode, categoryName);
	}

	public static void onItemClick(Context context, String folderName, int position, String code, String name) {
		record("item", folderName, String.valueOf(position), code, name);
	}

	/**
	 * The recorded events, oldest first, each as "kind:value,value,...".
	 */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}

	private static synchronized void record(String kind, String... values) {
		StringBuilder sb = new StringBuilder(kind).append(':');
		for (int i = 0; i < values.length; i++) {
			sb.append(i == 0 ? "" : ",").append(values[i]);
		}
		events.add(sb.toString());
	}
}
