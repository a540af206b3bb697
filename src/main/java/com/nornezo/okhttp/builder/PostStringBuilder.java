/*
 * Builds a POST whose body is content, encoded under mediaType (UTF-8 plain text by default), with
 * the url and tag from the base builder.
 */
package com.nornezo.okhttp.builder;

import com.nornezo.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a text body with the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
	/**
	 * Used unless mediaType() replaces it; RequestBody.create encodes content in the charset named
	 * here.
	 */
	private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
	private String content;

	public PostStringBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	public PostStringBuilder content(String content) {
		this.content = content;
		return this;
	}

	@Override
	public RequestCall build() {
		return new RequestCall(new Request.Builder().url(url).tag(tag)
				.post(RequestBody.create(mediaType, content)).build());
	}
}
