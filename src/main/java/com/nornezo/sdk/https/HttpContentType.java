package com.nornezo.sdk.https;

/**
 * Body type of a POST: chooses the media type OkHttpHelper sends.
 */
public enum HttpContentType {
	XML, JSON
}
