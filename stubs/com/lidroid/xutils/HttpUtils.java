package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Stand-in for xUtils 2's HttpUtils (not served): the file download the demo calls, over
 * HttpURLConnection, so the JVM's proxy settings apply.
 */
public class HttpUtils {

	/**
	 * Downloads url into target on a thread of its own; the returned handler's stop() stops it.
	 * autoResume continues a partial target with a Range request; autoRename renames the file to
	 * the name that the server's Content-Disposition gives.
	 */
	public HttpHandler<File> download(String url, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(url, new File(target), autoResume,
				autoRename, callBack);
		new Thread(handler, "download").start();
		return handler;
	}
}
