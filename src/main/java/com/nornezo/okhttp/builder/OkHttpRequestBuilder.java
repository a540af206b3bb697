package com.nornezo.okhttp.builder;

import com.nornezo.okhttp.request.RequestCall;

/**
 * What every request builder takes: the url and a tag (for cancelTag).
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
	protected String url;
	protected Object tag;

	@SuppressWarnings("unchecked")
	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T tag(Object tag) {
		this.tag = tag;
		return (T) this;
	}

	public abstract RequestCall build();
}
