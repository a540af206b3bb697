/*
 * Sets up the process at startup and publishes device and build facts into AppGlobals.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate first assigns the static
 * instance, because initLogger, initDataDir and the speech setup pass MyApplication.instance
 * rather than this. It then fills AppGlobals, picks the files root, and starts image loading, app
 * config, push and the file downloader. saveCache writes into the directory chosen by initDataDir,
 * so it depends on onCreate having run.
 */
package com.velbeno.alpha.ningxia.sys;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;

import com.baidu.android.pushservice.PushManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.velbeno.alpha.ningxia.utils.AppInitHelper;
import com.velbeno.alpha.ningxia.utils.CacheUtils;
import com.velbeno.alpha.ningxia.utils.CollectionUtils;
import com.velbeno.alpha.ningxia.utils.FrescoConfigUtils;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;
import com.velbeno.alpha.ningxia.utils.PathConfig;
import com.iflytek.cloud.SpeechUtility;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.nornezo.sdk.util.Logger;

import java.io.File;
import java.io.Serializable;

import shared.local.data.AppConfig;

public class MyApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come before initLogger and initDataDir, which would otherwise pass null to
		// CollectionUtils.getDirectory.
		instance = this;

		initLogger();
		initDataDir();

		Logger.debug = false;

		AppGlobals.brand = Build.BRAND;

		PackageInfo pkgInfo = null;
		PackageManager pm = getPackageManager();
		try {
			pkgInfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		try {
			@SuppressWarnings("unused")
			ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		SpeechUtility.createUtility(MyApplication.instance, "appid=YOUR_IFLYTEK_APP_ID");

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		AppGlobals.imei = tm.getDeviceId();
		AppGlobals.imsi = tm.getSubscriberId();
		AppGlobals.deviceId = tm.getDeviceId();

		WifiManager w = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = w.getConnectionInfo();
		AppGlobals.macAddress = info.getMacAddress();

		AppGlobals.versionCode = pkgInfo.versionCode;
		AppGlobals.versionName = pkgInfo.versionName;

		AppGlobals.screenWidth = getResources().getDisplayMetrics().widthPixels;
		AppGlobals.screenHeight = getResources().getDisplayMetrics().heightPixels;
		AppGlobals.density = getResources().getDisplayMetrics().density;
		AppGlobals.scaledDensity = getResources().getDisplayMetrics().scaledDensity;

		// Uses the external app files directory when storage is mounted and internal storage
		// otherwise. If filesDir is null, rootPath keeps its previous value. The trailing slash
		// lets callers append file names directly.
		File filesDir;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
			filesDir = getExternalFilesDir(null);
		else
			filesDir = getFilesDir();

		if (filesDir != null)
			PathConfig.rootPath = filesDir.toString() + "/";

		AppInitHelper.init(this);

		Fresco.initialize(getApplicationContext(),
				FrescoConfigUtils.getImagePipelineConfig(getApplicationContext()));

		AppGlobals.umengChannel = ImageFileUtils.getMetaData(MyApplication.this, "UMENG_CHANNEL");
		// channelCode is derived from umengChannel, so these two lines must stay in this order.
		AppGlobals.channelCode = ImageFileUtils.getChannelCode(AppGlobals.umengChannel);

		// The id passed here is the same value as AppGlobals.cid.
		AppConfig.instance(MyApplication.instance, "1001496", AppGlobals.umengChannel,
				AppGlobals.channelCode);

		PushManager.startWork(getApplicationContext(),
				0,
				ImageFileUtils.getMetaData(MyApplication.this, "api_key"));

		// 15000 ms gives the file downloader 15-second connect and read timeouts.
		FileDownloader.setupOnApplicationOnCreate(this)
				.connectionCreator(new FileDownloadUrlConnection.Creator(
						new FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000)))
				.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// Runs before onCreate, so classes held in secondary dex files can load during startup.
		MultiDex.install(this);
	}

	private static String TAG = MyApplication.class.getSimpleName();

	public static MyApplication instance;

	private void initLogger() {
		File folder = CollectionUtils.getDirectory(MyApplication.instance, "log");
		LogManager.getInstance().init(getApplicationContext(), folder.getAbsolutePath());
	}

	/**
	 * Assigned by initDataDir during onCreate; null before that.
	 */
	private File dataDir;

	private void initDataDir() {
		dataDir = CollectionUtils.getDirectory(MyApplication.instance, "datas");
	}

	/**
	 * Stores value under key in the cache kept in dataDir. Values that CollectionUtils.isEmpty
	 * reports as empty are skipped, and any exception is logged rather than thrown.
	 */
	public void saveCache(String key, Serializable value) {
		if (!CollectionUtils.isEmpty(value)) {
			try {
				CacheUtils.get(dataDir).put(key, value,
						28800);
			} catch (Exception e) {
				Logger.exception(e);
			}
		}
	}
}
