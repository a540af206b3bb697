package com.nornezo.okhttp.callback;

import okhttp3.Response;

/**
 * Delivers the body as a String (typed Object, as the callers override it).
 */
public abstract class StringCallback extends Callback<Object> {

	@Override
	public Object parseNetworkResponse(Response response, int id) throws Exception {
		return response.body().string();
	}
}
