/*
 * Drives MainActivity's download button under Robolectric, with a MockWebServer acting as the JVM
 * HTTP proxy so that the app's requests land on it. setUp deletes the target file, starts the
 * server and sets the proxy properties before it builds the activity. tearDown clears the
 * properties and deletes the file again, so no test starts with a leftover partial file. The tests
 * cover a full download, a stop followed by a ranged resume, and a refused connection. waitFor
 * pumps the main looper while it polls, so work posted to the looper, such as status updates, runs
 * between checks.
 */
package com.example.library2utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The download demo, its server reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Fixed path that the activity writes to. It is deleted before and after each test, so bytes
	 * left by one test cannot turn the next download into a resume.
	 */
	private static final File TARGET = new File("/sdcard/123/zhuluojishijie_H265_397075239.mp4");

	private final MockWebServer server = new MockWebServer();
	private MainActivity activity;
	private TextView status;
	private Button button;

	@Before
	public void setUp() throws Exception {
		TARGET.delete();
		server.start();
		// Through a proxy, the request line carries the full absolute URL, which is what the first
		// test checks against.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		activity = Robolectric.setupActivity(MainActivity.class);
		status = (TextView) activity.findViewById(R.id.tv_status);
		button = (Button) activity.findViewById(R.id.btn_down);
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.shutdown();
		TARGET.delete();
	}

	@Test
	public void firstClickDownloadsWithCountsThenShowsThePath() throws Exception {
		// The body is 100000 zero bytes, so the file on disk must end up exactly that long.
		server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100000])));
		button.performClick();
		// The label changes as soon as the button is clicked, before any bytes arrive.
		assertEquals("正在下载", button.getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return status.getText().toString().startsWith("downloaded:");
			}
		});
		assertEquals("downloaded:" + TARGET.getPath(), status.getText().toString());
		assertEquals(100000, TARGET.length());
		assertTrue(server.takeRequest().getRequestLine()
				.startsWith("GET http://203.0.113.10:8080/imgZoom/file/getFile.action?fileUrl=mp4/hot/"));
	}

	@Test
	public void secondClickStopsTheDownload() throws Exception {
		// At 16384 bytes per 100 ms, the 400000-byte body takes about 2.4 s, which leaves time for
		// the second click to land in mid-download.
		server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[400000]))
				.throttleBody(16384, 100, TimeUnit.MILLISECONDS));
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The first received/total progress text shows that the download has started.
				return status.getText().toString().matches("\\d+/400000");
			}
		});
		button.performClick();
		assertEquals("暂停", button.getText().toString());
		String stoppedAt = status.getText().toString();
		// Sleeps and then pumps the looper again; an unchanged status shows that no progress is
		// reported after the stop.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(stoppedAt, status.getText().toString());
		long partial = TARGET.length();
		// A length below the full size proves the stop cut the transfer short, and this value
		// becomes the resume offset.
		assertTrue(partial < 400000);

		// the next click resumes the partial file with a Range request
		server.enqueue(new MockResponse().setResponseCode(206)
				.setBody(new Buffer().write(new byte[(int) (400000 - partial)])));
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return status.getText().toString().startsWith("downloaded:");
			}
		});
		assertEquals(400000, TARGET.length());
		// The first recorded request is the original GET and the second is the resume. Its Range
		// header must start at the partial length, so 163840 bytes on disk gives "bytes=163840-".
		server.takeRequest();
		assertEquals("bytes=" + partial + "-", server.takeRequest().getHeader("Range"));
	}

	@Test
	public void refusedConnectionShowsTheMessage() throws Exception {
		// With the server shut down, the proxy port refuses connections, and the status must show
		// the connection error text.
		server.shutdown();
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return status.getText().toString().contains("refused");
			}
		});
	}

	/**
	 * Polls for up to 10 s and idles the main looper before each check so that posted callbacks
	 * run. It checks at least once even if time is already up, and throws an AssertionError if the
	 * condition never holds.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("condition not met in time");
	}
}
