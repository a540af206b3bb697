package shared.local.data;

import android.content.Context;

/**
 * Stand-in for the vendor's shared configuration library (shared.local.data.AppConfig), which is
 * not served: instance(...) keeps the site code and channel values it is given for later readers.
 */
public class AppConfig {

	private static AppConfig config;

	public final Context context;
	public final String siteCode;
	public final String channel;
	public final String channelCode;

	private AppConfig(Context context, String siteCode, String channel, String channelCode) {
		this.context = context;
		this.siteCode = siteCode;
		this.channel = channel;
		this.channelCode = channelCode;
	}

	public static AppConfig instance(Context context, String siteCode, String channel, String channelCode) {
		config = new AppConfig(context, siteCode, channel, channelCode);
		return config;
	}
}
