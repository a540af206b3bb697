/*
 * Checks how OkHttpHelper reports results to a Handler. Each request ends in one Message: what is
 * the caller's id, arg1 is a ResponseResult code and obj is the body text. A CatalogServer,
 * started once per class on a free port, serves as the proxy for the catalog URL. A MockWebServer
 * on loopback serves the GET and cancel case. The handler callback copies each message into a
 * list, because the framework recycles the original after dispatch. await pumps the main looper
 * until enough messages have arrived. tearDown clears the proxy properties and the static
 * forceError flag, so neither can leak into later tests.
 */
package com.nornezo.sdk.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nornezo.okhttp.callback.FileCallBack;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ContentResponse;
import com.nornezo.sdk.req.ResponseResult;
import com.nornezo.sdk.req.XmlRequests;
import com.nornezo.sdk.util.UCJsonEncoder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import catalog.CatalogServer;
import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * OkHttpHelper's Handler contract, against the catalog stand-in reached through the JVM proxy
 * setting, and against a MockWebServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

	/**
	 * Requests for this URL reach the local CatalogServer through the proxy properties that setUp
	 * sets.
	 */
	private static final String CATALOG = "http://catalog.example/media_catalog/catalog";
	private static CatalogServer server;
	private final List<Message> messages = new ArrayList<>();
	private Handler handler;
	private Context context;

	@BeforeClass
	public static void startServer() throws Exception {
		server = CatalogServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		context = RuntimeEnvironment.getApplication();
		// Message.obtain(msg) keeps a copy, because the dispatched message is recycled once the
		// callback returns.
		handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// forceError is static, so it is reset here even when a test fails before it can clear the
		// flag itself.
		OkHttpHelper.forceError = false;
	}

	/** Runs the main looper until n messages arrived or the time is up. */
	private void await(int n, long millis) throws InterruptedException {
		// The final idle after the loop still handles a message that arrives at the deadline. On
		// timeout the method returns quietly and leaves the caller's messages.get to fail.
		long end = System.currentTimeMillis() + millis;
		while (messages.size() < n && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ContentResponse page(int index) throws Exception {
		// Clears earlier messages, so messages.get(0) below is this page's answer.
		messages.clear();
		// Requests one page of folder 1001499 with 10 items per page; the empty strings leave the
		// other filters blank.
		String xml = XmlRequests.buildRelativeContentQuery("1001499", "", "", "", "", "", String.valueOf(index), "10");
		OkHttpHelper.getInstance().postXml(context, handler, CATALOG, xml, 2001);
		await(1, 5000);
		Message m = messages.get(0);
		assertEquals(2001, m.what);
		assertEquals(ResponseResult.SUCCESS, ResponseResult.fromCode(m.arg1));
		return UCJsonEncoder.parse(m.obj.toString(), ContentResponse.class);
	}

	@Test
	public void postXmlPagesAFolderThroughTheProxy() throws Exception {
		ContentResponse first = page(1);
		// The folder has 16 items in all. At 10 per page, page 1 starts at ds01 and page 2 holds
		// the remaining six, ds11 to ds16.
		assertEquals(16, first.contents.items);
		assertEquals(10, first.getContents().size());
		assertEquals("ds01", first.getContents().get(0).code);
		ContentResponse second = page(2);
		assertEquals(16, second.contents.items);
		List<String> codes = new ArrayList<>();
		for (Content c : second.getContents()) codes.add(c.code);
		assertEquals(List.of("ds11", "ds12", "ds13", "ds14", "ds15", "ds16"), codes);
	}

	@Test
	public void failuresArriveAsFailureOrNoNetwork() throws Exception {
		// an answer that is not 2xx (the stand-in refuses FOLDER_QUERY)
		OkHttpHelper.postXml(context, handler, CATALOG, XmlRequests.buildFolderQuery("1001497"), 7);
		// A non-2xx answer still produces exactly one message, with arg1 set to FAILURE and what
		// set to the caller's id.
		await(1, 5000);
		assertEquals(ResponseResult.FAILURE.getCode(), messages.get(0).arg1);
		assertEquals(7, messages.get(0).what);

		// forced error: the body still comes, flagged as failure
		messages.clear();
		OkHttpHelper.forceError = true;
		OkHttpHelper.postXml(context, handler, CATALOG, XmlRequests.buildRelativeFolderQuery("1001575"), 8);
		await(1, 5000);
		assertEquals(ResponseResult.FAILURE.getCode(), messages.get(0).arg1);
		// With forceError set, the server's body is still delivered in obj, but it is flagged as a
		// failure.
		assertTrue(messages.get(0).obj.toString().contains("<code>1001575</code>"));

		// no network: answered at once, nothing sent
		messages.clear();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the helper answers without sending anything, and both calls
		// return null instead of a Call.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(OkHttpHelper.postXml(context, handler, CATALOG, "<x/>", 9));
		assertNull(OkHttpHelper.getWithParams(context, handler, CATALOG, null, 10));
		// Waits for two messages, one per call; a short wait is enough because nothing goes to the
		// network.
		await(2, 1000);
		assertEquals(ResponseResult.NOTNEWWORK.getCode(), messages.get(0).arg1);
		assertEquals(ResponseResult.NOTNEWWORK.getCode(), messages.get(1).arg1);
	}

	@Test
	public void getWithParamsAndCancelByTag() throws Exception {
		try (MockWebServer web = new MockWebServer()) {
			// The answers are served in order. The first serves the GET. The second holds its
			// headers back for 400 ms, so the POST is still in flight when it is cancelled.
			web.enqueue(new MockResponse().setBody("pong"));
			web.enqueue(new MockResponse().setBody("late").setHeadersDelay(400, TimeUnit.MILLISECONDS));
			web.start();
			OkHttpHelper.getWithParams(context, handler, web.url("/q").toString(),
					Collections.singletonMap("name", "长 河"), 3);
			await(1, 5000);
			RecordedRequest get = web.takeRequest();
			assertEquals("GET", get.getMethod());
			// A value with a space and non-ASCII text must come back decoded, which shows the
			// helper encodes the query parameters.
			assertEquals("长 河", get.getRequestUrl().queryParameter("name"));
			assertEquals(ResponseResult.SUCCESS.getCode(), messages.get(0).arg1);
			assertEquals("pong", messages.get(0).obj);

			messages.clear();
			OkHttpHelper.postXml(context, handler, web.url("/slow").toString(), "<x/>", 4);
			// Cancels by passing the context, matching the tag-based cancel named in the test. The
			// test then waits 1200 ms, longer than the 400 ms delay, and expects no message, so a
			// cancelled call reports neither success nor failure.
			OkHttpHelper.cancelRequests(context);
			await(1, 1200);
			assertEquals(0, messages.size());
		}
	}

	@Test
	public void downloadFileSavesTheWholeFile() throws Exception {
		// One-element arrays let the anonymous callback store results that the test reads
		// afterwards.
		final File[] saved = new File[1];
		final float[] progress = new float[1];
		File dir = new File(context.getCacheDir(), "dl");
		// The download goes through the proxy to CatalogServer. The saved file's folder and name
		// come from the FileCallBack, not from the URL.
		OkHttpHelper.downloadFile("http://203.0.113.10:8080/imgZoom/file/getFile.action?fileUrl="
				+ "mp4/hot/20150930/20150930114217/zhuluojishijie_H265_397075239.mp4", new FileCallBack(dir.getPath(), "demo.mp4") {
			@Override
			public void inProgress(float p, long total, int id) {
				progress[0] = p;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Each outcome adds a placeholder message so that await stops on either one; an
				// error leaves saved[0] null, and the length check then fails.
				messages.add(new Message());
			}

			@Override
			public void onResponse(File file, int id) {
				saved[0] = file;
				messages.add(new Message());
			}
		});
		await(1, 5000);
		// 409600 bytes on disk and a last progress value of exactly 1 show that the whole body was
		// written and the final progress report reached completion.
		assertEquals(409600, saved[0].length());
		assertEquals(1f, progress[0], 0f);
	}
}
