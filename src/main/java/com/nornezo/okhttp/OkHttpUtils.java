/*
 * Holds one shared OkHttpClient and a main-looper Handler for the callback API, and hands out GET
 * and string-POST builders. RequestCall reads the client from getInstance when it executes and
 * posts its results through getDelivery, so initClient must run before any request that needs a
 * custom client. cancelTag walks the client's dispatcher looking for calls whose request carries
 * the tag set by a builder's tag().
 */
package com.nornezo.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.nornezo.okhttp.builder.GetBuilder;
import com.nornezo.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the callback API: holds the client and the main-thread Handler the callbacks are
 * delivered on.
 */
public class OkHttpUtils {

	private static volatile OkHttpUtils instance;

	private final OkHttpClient client;
	private final Handler delivery = new Handler(Looper.getMainLooper());

	private OkHttpUtils(OkHttpClient client) {
		// A null client falls back to a default OkHttpClient, so getOkHttpClient never returns
		// null.
		this.client = client == null ? new OkHttpClient() : client;
	}

	public static OkHttpUtils initClient(OkHttpClient client) {
		synchronized (OkHttpUtils.class) {
			instance = new OkHttpUtils(client);
		}
		return instance;
	}

	public static OkHttpUtils getInstance() {
		if (instance == null) {
			initClient(null);
		}
		return instance;
	}

	public static PostStringBuilder postString() {
		return new PostStringBuilder();
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public OkHttpClient getOkHttpClient() {
		return client;
	}

	public Handler getDelivery() {
		return delivery;
	}

	/**
	 * Cancels every queued or running call whose request carries tag.
	 */
	public void cancelTag(Object tag) {
		for (Call call : client.dispatcher().queuedCalls()) {
			// A null tag throws NullPointerException here, because equals is called on tag itself.
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}
}
