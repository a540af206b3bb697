/*
 * Collects query parameters in insertion order and, at build, appends them to url as encoded query
 * parameters of a GET request that carries the tag.
 */
package com.nornezo.okhttp.builder;

import com.nornezo.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET with query parameters appended to the url (encoded).
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
	private final java.util.LinkedHashMap<String, String> params = new java.util.LinkedHashMap<String, String>();

	public GetBuilder addParams(String key, String value) {
		params.put(key, value);
		return this;
	}

	@Override
	public RequestCall build() {
		// HttpUrl.get throws IllegalArgumentException when url is not a valid http or https URL.
		HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
		for (java.util.Map.Entry<String, String> e : params.entrySet()) {
			u.addQueryParameter(e.getKey(), e.getValue());
		}
		return new RequestCall(new Request.Builder().url(u.build()).tag(tag).get().build());
	}
}
