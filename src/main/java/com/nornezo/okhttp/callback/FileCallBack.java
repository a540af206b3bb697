/*
 * Streams a response body into destDir/destFileName on the network thread in 8192-byte chunks,
 * posts each chunk's progress to the OkHttpUtils delivery Handler, and returns the written File.
 */
package com.nornezo.okhttp.callback;

import com.nornezo.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the body to destDir/destFileName, reporting progress on the main thread.
 */
public abstract class FileCallBack extends Callback<File> {
	private final String destDir;
	private final String destFileName;

	public FileCallBack(String destDir, String destFileName) {
		this.destDir = destDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response, final int id) throws Exception {
		final long total = response.body().contentLength();
		File dir = new File(destDir);
		// Creates any missing parent folders; a folder that already exists is left as it is.
		dir.mkdirs();
		File file = new File(dir, destFileName);
		byte[] buf = new byte[8192];
		long sum = 0;
		InputStream is = response.body().byteStream();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			int len;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				sum += len;
				// Fraction received so far, e.g. 8192 of 16384 bytes gives 0.5. It is captured per
				// chunk because the Runnable runs later, on the main thread.
				final float progress = sum * 1.0f / total;
				OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
					@Override
					public void run() {
						inProgress(progress, total, id);
					}
				});
			}
		} finally {
			fos.close();
			is.close();
		}
		return file;
	}
}
