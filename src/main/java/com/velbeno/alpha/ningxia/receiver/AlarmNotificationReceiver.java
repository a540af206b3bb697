/*
 * Turns an alarm broadcast into notifications for reserved live programmes. onReceive decodes the
 * "schedule" extra from JSON, then finds stored LiveProgramDO rows with the same begin date and
 * time strings. For each row it builds a Content and a ScheduleItem, posts a notification that
 * opens VideoPlayerActivity, and deletes the matching reservation row on a background thread.
 * Nothing happens unless the intent has extras, the schedule decodes to non-null and a "content"
 * extra is present.
 */
package com.velbeno.alpha.ningxia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.model.LiveProgramDO;
import com.velbeno.alpha.ningxia.sys.MyApplication;
import com.velbeno.alpha.ningxia.ui.wasuplayer.VideoPlayerActivity;
import com.velbeno.alpha.ningxia.utils.DbHelper;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.nornezo.sdk.util.UCJsonEncoder;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ScheduleItem;

import java.util.List;
import java.util.Random;

public class AlarmNotificationReceiver extends BroadcastReceiver {

	/**
	 * Created on first need and reused by this receiver object afterwards.
	 */
	private DbUtils dbUtils;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle arguments = intent.getExtras();
		if (arguments != null) {
			String scheduleInfo = arguments.getString("schedule");
			ScheduleItem schedule;
			try {
				schedule = UCJsonEncoder.decode(scheduleInfo, ScheduleItem.class);

				// Only the presence of the "content" extra is checked; its value is never read,
				// and the notification content comes from the database rows.
				if (schedule != null && intent.hasExtra("content")) {
					if (dbUtils == null)
						dbUtils = DbHelper.getDb(MyApplication.instance);

					List<LiveProgramDO> lives;
					try {
						// Matches on the string forms of date and time, exactly as they appear in
						// the decoded schedule.
						lives = dbUtils.findAll(Selector.from(
								LiveProgramDO.class)
								.where("beginDateString", "=", schedule.begin_date)
								.and("beginTimeString", "=", schedule.begin_time));
						if (lives != null && lives.size() > 0)
							for (LiveProgramDO live : lives) {
								ScheduleItem schedule2 = ImageFileUtils
										.toScheduleItem(live);
								Content content = ImageFileUtils.toContent(live);
								// Each programme gets a fresh random id, so several programmes
								// starting at the same moment get separate notifications rather
								// than replacing one another.
								showNotification(context, content, schedule2,
										randomId());
								// If begin_date or begin_time is not numeric, parseInt throws
								// inside this call on the receiver's thread. The outer catch then
								// ends the loop, skipping the remaining programmes.
								saveLiveProgram(context, schedule2);
							}
					} catch (DbException e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	private void showNotification(Context context, Content content,
			ScheduleItem schedule, int id) {
		// A null content posts nothing, while schedule is read for its name without a null check.
		if (content != null) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true)
					.setSmallIcon(R.drawable.logo).setContentTitle(content.name)
					.setDefaults(Notification.DEFAULT_SOUND).setContentText("主人^_^，" +
							"您预约的节目\"" + schedule.name + "\"即将开播，赶紧摆好姿势、擦亮双眼，示例影视为您无广告超清超流畅呈现");

			// BigTextStyle shows the full message when the notification is expanded; the builder's
			// text stays as the collapsed line.
			NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder)
					.bigText("主人^_^，" +
							"您预约的节目\"" + schedule.name + "\"即将开播，赶紧摆好姿势、擦亮双眼，示例影视为您无广告超清超流畅呈现");

			Intent resultIntent = new Intent(context, VideoPlayerActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("parent_live_code", "1001590");
			bundle.putSerializable("content", content);

			resultIntent.putExtras(bundle);

			// Adding the parent stack gives the player a back stack built from its declared parent
			// activities when opened from the notification.
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(VideoPlayerActivity.class);
			stackBuilder.addNextIntent(resultIntent);
			// The notification id doubles as the request code. With FLAG_UPDATE_CURRENT, distinct
			// codes keep each notification's intent and its own content extra, instead of one
			// shared PendingIntent being overwritten.
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
					id, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(resultPendingIntent);

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(id, style.build());
		}
	}

	/**
	 * Deletes LiveProgramDO rows matching the programme's name and its numeric begin date and
	 * time. Parsing happens on the caller's thread and the delete runs on a new thread, where a
	 * DbException is only printed.
	 */
	private void saveLiveProgram(final Context context, ScheduleItem schedule) {
		if (context != null && schedule != null) {
			final String name = schedule.name;
			final int beginDate = Integer.parseInt(schedule.begin_date);
			final int beginTime = Integer.parseInt(schedule.begin_time);

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						DbHelper.getDb(context).delete(LiveProgramDO.class,
								WhereBuilder.b("beginDate", "=", beginDate)
										.and("beginTime", "=", beginTime)
										.and("nameSchedule", "=", name));
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Returns a value from 0 to Integer.MAX_VALUE - 1; a new Random is made on each call.
	 */
	private int randomId() {
		Random randomNumber = new Random();
		return randomNumber.nextInt(Integer.MAX_VALUE);
	}
}
