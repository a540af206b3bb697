package com.nornezo.sdk.util;

import java.util.regex.Pattern;

/**
 * Chained text builder for request bodies.
 */
public class BodyBuilder {

	private final StringBuilder sb = new StringBuilder();

	public static BodyBuilder create() {
		return new BodyBuilder();
	}

	public BodyBuilder append(String s) {
		sb.append(s);
		return this;
	}

	public BodyBuilder append(int i) {
		sb.append(i);
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}

	/**
	 * Splits text at each literal separator.
	 */
	public static String[] split(String text, String separator) {
		return text.split(Pattern.quote(separator));
	}
}
