/*
 * Wraps one built Request, runs it on the shared client's dispatcher and reports through a
 * Callback. Success and failure both pass through deliver, which moves to the main-thread Handler,
 * drops the result if the call was cancelled, and otherwise calls onError or onResponse followed
 * by onAfter.
 */
package com.nornezo.okhttp.request;

import com.nornezo.okhttp.OkHttpUtils;
import com.nornezo.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request, run asynchronously. A non-2xx answer is an error; once cancelled, the callback hears
 * nothing more.
 */
public class RequestCall {
	private final Request request;
	private long connTimeOut;
	private Call call;
	/**
	 * Every callback receives this id, which is always 0.
	 */
	private final int id = 0;

	public RequestCall(Request request) {
		this.request = request;
	}

	public RequestCall connTimeOut(long millis) {
		this.connTimeOut = millis;
		return this;
	}

	public <T> void execute(final Callback<T> callback) {
		OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
		if (connTimeOut > 0) {
			// A positive timeout derives a client with that connect timeout; the shared client is
			// left unchanged.
			client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
		}
		call = client.newCall(request);
		callback.onBefore(request, id);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				deliver(callback, c, e, null);
			}

			@Override
			public void onResponse(Call c, Response response) {
				try {
					if (!response.isSuccessful()) {
						// A non-2xx status becomes an IOException, so parseNetworkResponse only
						// sees successful answers.
						throw new IOException("request failed, response code is: " + response.code());
					}
					deliver(callback, c, null, callback.parseNetworkResponse(response, id));
				} catch (Exception e) {
					deliver(callback, c, e, null);
				} finally {
					// The response is closed after parsing or failure, so parsing must finish
					// reading the body before it returns.
					response.close();
				}
			}
		});
	}

	private <T> void deliver(final Callback<T> callback, final Call c, final Exception e, final T result) {
		OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
			@Override
			public void run() {
				if (c.isCanceled()) {
					return;
				}
				if (e != null) {
					callback.onError(c, e, id);
				} else {
					callback.onResponse(result, id);
				}
				callback.onAfter(id);
			}
		});
	}

	public void cancel() {
		if (call != null) {
			call.cancel();
		}
	}
}
