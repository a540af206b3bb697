/*
 * Fires AlarmNotificationReceiver the way AlarmManager would, with a schedule JSON and a Content
 * extra. The programme rows behind it are written straight into tb_live_program. A schedule that
 * does not parse posts nothing and deletes nothing. A valid schedule posts one notification for
 * each row with the same begin date and time, whatever the row's name. Each notification opens
 * VideoPlayerActivity with the row's content code and a parent live code. The matched rows are
 * then deleted off the main thread, so the test polls until the table shrinks.
 */
package com.velbeno.alpha.ningxia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.nornezo.sdk.models.catalog.Content;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.model.LiveProgramDO;
import com.velbeno.alpha.ningxia.ui.wasuplayer.VideoPlayerActivity;
import com.velbeno.alpha.ningxia.utils.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The live-programme alarm, on rows stored through DbHelper. */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationReceiverTest {

	private Application app;
	private DbUtils db;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// DbHelper keeps its DbUtils in a private static field named db. Clearing that field by
		// reflection makes getDb open a new database for this test's application.
		java.lang.reflect.Field f = DbHelper.class.getDeclaredField("db");
		f.setAccessible(true);
		f.set(null, null); // the app's static instance outlives a test's files
		db = DbHelper.getDb(app);
		db.findAll(Selector.from(LiveProgramDO.class)); // creates the table
		// Two rows share the first date and time 1930, a third has the same date at 2000, and the
		// fourth repeats the first name on the next day. So only date and time can select the
		// matched pair.
		insert("早间新闻", 20240501, 1930);
		insert("体育快讯", 20240501, 1930);
		insert("晚间新闻", 20240501, 2000);
		insert("早间新闻", 20240502, 1930);
	}

	private void insert(String name, int date, int time) throws Exception {
		// Fills both the string and the numeric forms of the date and time, with the same content
		// name and code for every row.
		db.execNonQuery("INSERT INTO tb_live_program (nameSchedule, beginDateString, beginTimeString,"
				+ " beginDate, beginTime, contentName, contentCode) VALUES ('" + name + "', '" + date
				+ "', '" + time + "', " + date + ", " + time + ", '宁夏卫视', 'c1')");
	}

	/** Sends the intent the way an alarm would: a broadcast PendingIntent fired by AlarmManager. */
	private void fireAlarm(String schedule) throws Exception {
		Content content = new Content();
		content.name = "宁夏卫视";
		Intent intent = new Intent(app, AlarmNotificationReceiver.class)
				.putExtra("schedule", schedule).putExtra("content", content);
		// With the same request code and target, FLAG_UPDATE_CURRENT replaces the extras of any
		// earlier PendingIntent, so each call delivers its own schedule.
		PendingIntent pi = PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Schedules the alarm a minute ahead; the shadow then fires it at once, and idling the
		// main looper lets the receiver run.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, pi);
		shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> rows() throws Exception {
		List<String> rows = new ArrayList<>();
		// ORDER BY id keeps insertion order for the final string comparison.
		Cursor c = db.execQuery("SELECT nameSchedule, beginDate, beginTime FROM tb_live_program ORDER BY id");
		while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
		c.close();
		return rows;
	}

	@Test
	public void notifiesAndDeletesTheProgrammesOfTheScheduledTime() throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		fireAlarm("not a schedule");
		// An unparseable schedule posts no notification and leaves all four rows in place.
		assertEquals(0, shadowOf(nm).size());
		assertEquals(4, rows().size());

		fireAlarm("{\"name\":\"早间新闻\",\"begin_date\":\"20240501\",\"begin_time\":\"1930\"}");
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		// Two rows have the scheduled date and time, so two notifications are posted.
		assertEquals(2, posted.size());
		List<String> texts = new ArrayList<>();
		for (Notification n : posted) {
			assertEquals("宁夏卫视", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			texts.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			Intent tap = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(VideoPlayerActivity.class.getName(), tap.getComponent().getClassName());
			assertEquals("宁夏卫视", ((Content) tap.getSerializableExtra("content")).name);
			assertEquals("c1", ((Content) tap.getSerializableExtra("content")).code);
			// The parent live code comes from the receiver, because the fired intent carries no
			// such extra.
			assertEquals("1001590", tap.getStringExtra("parent_live_code"));
		}
		// Comparing the two booleans with != acts as exclusive or, so exactly one of the two texts
		// names the first programme.
		assertTrue(texts.get(0).contains("早间新闻") != texts.get(1).contains("早间新闻"));
		// the tap opens the player on that content
		Activity player = Robolectric.buildActivity(VideoPlayerActivity.class,
				shadowOf(posted.get(0).contentIntent).getSavedIntent()).setup().get();
		assertEquals("宁夏卫视", ((TextView) player.findViewById(R.id.player_name)).getText().toString());
		assertEquals("1001590", ((TextView) player.findViewById(R.id.player_parent_code)).getText().toString());
		assertTrue(texts.get(0).contains("体育快讯") || texts.get(1).contains("体育快讯"));

		// the rows are deleted on background threads
		for (int i = 0; i < 100 && rows().size() > 2; i++) Thread.sleep(50);
		// Only the rows at another time or on another day remain, still in insertion order.
		assertEquals("[晚间新闻 20240501 2000, 早间新闻 20240502 1930]", rows().toString());
	}
}
