/*
 * Downloads one fixed video file to external storage when the button is pressed and shows progress
 * in a status text view. The click listener flips the downing flag. Starting a download creates an
 * HttpUtils download and keeps its handle in downloadHandler, and the download's callback writes
 * connect, progress, failure and final-path text. The next click uses that handle to stop the
 * download.
 */
package com.example.library2utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nornezo.hlwbase.R;

import java.io.File;

public class MainActivity extends Activity {

	private TextView tv_status;
	private Button btn_down;

	/**
	 * True while a download started from this screen is running; it decides whether the next click
	 * starts or stops.
	 */
	private boolean downing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);

		tv_status = (TextView) findViewById(R.id.tv_status);

		// The id is looked up through the R class of another package, so it must also exist in the
		// activity_download layout or findViewById gives null.
		btn_down = (Button) findViewById(com.velbeno.alpha.ningxia.R.id.btn_down);
		btn_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (downing) {
					downing = false;
					btn_down.setText("暂停");
					// downloadHandler was set by the earlier start click, and that click is the
					// only place downing becomes true.
					downloadHandler.stop();
				} else {
					downing = true;
					btn_down.setText("正在下载");

					HttpUtils http = new HttpUtils();
					downloadHandler = http
							.download("http://203.0.113.10:8080/imgZoom/file/getFile.action?fileUrl=mp4/hot/20150930/20150930114217/zhuluojishijie_H265_397075239.mp4",
									"/sdcard/123/zhuluojishijie_H265_397075239.mp4",
									true, true, new RequestCallBack<File>() {

										@Override
										public void onStart() {
											tv_status.setText("conn...");
										}

										@Override
										public void onFailure(
												HttpException error,
												String msg) {
											tv_status.setText(msg);
										}

										@Override
										public void onLoading(long total,
												long current, boolean isUploading) {
											// Shows progress as current/total, for example
											// 512/2048.
											tv_status.setText(current + "/" + total);
										}

										@Override
										public void onSuccess(
												ResponseInfo<File> responseInfo) {
											tv_status
													.setText("downloaded:"
															+ responseInfo.result
																	.getPath());
										}
									});

				}
			}
		});
	}

	/**
	 * Handle of the latest download; each start click replaces it.
	 */
	HttpHandler downloadHandler = null;
}
