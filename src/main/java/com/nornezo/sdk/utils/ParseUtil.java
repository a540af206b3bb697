/*
 * Binds XML onto a model class by delegating to UCJsonEncoder.parse.
 */
package com.nornezo.sdk.utils;

import com.nornezo.sdk.util.UCJsonEncoder;

public class ParseUtil {

	public static <T> T XmlToBean(String xml, Class<T> cls) throws Exception {
		return UCJsonEncoder.parse(xml, cls);
	}
}
