package com.nornezo.sdk.util;

import com.google.gson.Gson;
import com.nornezo.sdk.models.userCenter.UCJsonObj;

import org.simpleframework.xml.core.Persister;

/**
 * JSON both ways (Gson), and the one binding of the catalog's XML answers onto the models
 * (simple-xml; element names are the model field names, unknown elements are skipped).
 */
public class UCJsonEncoder {

	private static final Gson GSON = new Gson();

	public static String toJson(UCJsonObj obj) {
		return GSON.toJson(obj);
	}

	public static <T> T decode(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	public static <T> T parse(String xml, Class<T> cls) throws Exception {
		return new Persister().read(cls, xml, false);
	}
}
