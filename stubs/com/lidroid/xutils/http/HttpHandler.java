package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for xUtils 2's HttpHandler (not served): runs one download and reports to its
 * callback on the main thread. stop() stops it; a stopped download reports nothing more.
 */
public class HttpHandler<T> implements Runnable {

	private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

	private final Handler main = new Handler(Looper.getMainLooper());
	private final String url;
	private final File target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final RequestCallBack<T> callBack;
	private volatile boolean stopped;
	private volatile HttpURLConnection connection;

	public HttpHandler(String url, File target, boolean autoResume, boolean autoRename,
			RequestCallBack<T> callBack) {
		this.url = url;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callBack = callBack;
	}

	/** Stops the download. */
	public void stop() {
		stopped = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		try {
			long done = autoResume && target.isFile() ? target.length() : 0;
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (done > 0) {
				connection.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = connection.getResponseCode();
			// a 416 to a resume means the partial file is already whole: nothing to fetch
			if (code != 416 || done == 0) {
				if (code >= 300) {
					throw new HttpException(code + " " + connection.getResponseMessage());
				}
				fetch(code == HttpURLConnection.HTTP_PARTIAL ? done : 0);
			}
			File file = target;
			Matcher m = FILE_NAME.matcher(String.valueOf(connection.getHeaderField("Content-Disposition")));
			if (autoRename && m.find()) {
				file = new File(target.getParentFile(), m.group(1));
				target.renameTo(file);
			}
			final ResponseInfo<T> info = new ResponseInfo<T>((T) file);
			post(new Runnable() {
				public void run() {
					callBack.onSuccess(info);
				}
			});
		} catch (final Exception e) {
			final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
			post(new Runnable() {
				public void run() {
					callBack.onFailure(error, error.getMessage());
				}
			});
		}
	}

	private void fetch(long done) throws Exception {
		final long total = done + connection.getContentLength();
		target.getParentFile().mkdirs();
		InputStream in = connection.getInputStream();
		OutputStream out = new FileOutputStream(target, done > 0);
		try {
			byte[] buf = new byte[16384];
			int n;
			while (!stopped && (n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				final long current = done;
				// Every buffer read here posts its own onLoading, with no limit on how often,
				// unlike xUtils 2, which only sends progress to the callback at the interval its
				// rate sets.
				post(new Runnable() {
					public void run() {
						callBack.onLoading(total, current, false);
					}
				});
			}
		} finally {
			out.close();
			in.close();
		}
	}

	private void post(final Runnable r) {
		main.post(new Runnable() {
			public void run() {
				if (!stopped) {
					r.run();
				}
			}
		});
	}
}
