package com.velbeno.alpha.ningxia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velbeno.alpha.ningxia.model.LiveProgramDO;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ImageFile;
import com.nornezo.sdk.models.catalog.ScheduleItem;

import java.util.List;

public class ImageFileUtils {

	/**
	 * Picks a picture by type priority: the first file of type a, else the first of type b, else
	 * the first of type c; null when the list holds none of the three.
	 */
	public static ImageFile findImage(List<ImageFile> imageFiles, String a, String b, String c) {
		for (String type : new String[]{a, b, c})
			for (ImageFile file : imageFiles)
				if (type.equals(file.type)) return file;
		return null;
	}

	/**
	 * The application's meta-data value of that name (a manifest &lt;meta-data&gt;), or null.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The channel code is what follows the last '_' of the channel name ("channel_1001" gives
	 * "1001"); a name without '_' is its own code.
	 */
	public static String getChannelCode(String channel) {
		return channel == null ? null : channel.substring(channel.lastIndexOf('_') + 1);
	}

	/**
	 * The booked programme as a schedule item; date and time come from the numeric columns, which
	 * the receiver's delete matches on.
	 */
	public static ScheduleItem toScheduleItem(LiveProgramDO live) {
		ScheduleItem item = new ScheduleItem();
		item.name = live.nameSchedule;
		item.begin_date = String.valueOf(live.beginDate);
		item.begin_time = String.valueOf(live.beginTime);
		return item;
	}

	/**
	 * The live content the booked programme is on.
	 */
	public static Content toContent(LiveProgramDO live) {
		Content content = new Content();
		content.name = live.contentName;
		content.code = live.contentCode;
		return content;
	}
}
