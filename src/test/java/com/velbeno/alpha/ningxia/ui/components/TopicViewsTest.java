/*
 * Tests the horizontal and vertical topic lists against a local CatalogServer that the HTTP proxy
 * system properties route requests to. Each view fetches its topic's programmes page by page on
 * OkHttp's threads, so the tests pump the main looper with await until the expected item count
 * arrives. Each test sends one page request into failure, the first by stopping the server and the
 * second by removing the active network. Both then check that the page is not advanced, so the
 * next load-more asks for page 2 again and the list reaches its full total. Clicking a programme
 * image is expected to post message 4 with the Content under "content".
 */
package com.velbeno.alpha.ningxia.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.Topic;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.bus.MessageBus;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.BaseRecyclerViewAdapter;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.PullRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import catalog.CatalogServer;

import static org.robolectric.Shadows.shadowOf;

/** The topic lists against the catalog stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicViewsTest {

	private CatalogServer server;
	private Activity activity;
	private int panel;
	private Bundle panelArgs;
	/**
	 * Overwritten on every message, so panel and panelArgs describe only the last post. It is
	 * registered in setUp and removed in tearDown so it does not outlive the test.
	 */
	private final MessageBus.OnMessageListener listener = new MessageBus.OnMessageListener() {
		@Override
		public void onMessage(int id, Bundle bundle) {
			panel = id;
			panelArgs = bundle;
		}
	};

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take a free port. Its real port is read back for the proxy
		// setting and reused when the first test restarts the server.
		server = CatalogServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		MessageBus.getInstance().register(listener);
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void tearDown() {
		MessageBus.getInstance().unregister(listener);
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static Topic topic(String code, String name) {
		Topic topic = new Topic();
		topic.topicCode = code;
		topic.topicName = name;
		return topic;
	}

	/** Runs the main looper until the condition holds (the answers come from OkHttp's threads). */
	private static void await(Callable<Boolean> done) throws Exception {
		// Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main
		// looper each round so posted answers get delivered. The last call fails the test if the
		// condition still does not hold.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	private static String text(RecyclerView list, int position, int id) {
		// The list scrolls to the item, is measured at 480 wide and up to 800 high, and is laid
		// out, so a view holder exists for that position. A hidden label gives null instead of its
		// text.
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
	}

	@Test
	public void horizontalViewPagesRollsBackAndOpensThePlayer() throws Exception {
		final TopicHorizontalView view = new TopicHorizontalView(activity, "1001552", topic("1001552T1", "寒假动画"), true);
		activity.setContentView(view);
		final PullRecyclerView pull = view.findViewById(R.id.pullrecyclerview);
		final BaseRecyclerViewAdapter adapter = pull.getBaseRecyclerViewAdapter();
		final RecyclerView list = pull.getRecyclerView();
		assertEquals("寒假动画", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
		await(() -> adapter.getDataCount() == 10);
		assertTrue(adapter.hasMore());
		assertEquals(null, text(list, 0, R.id.tv_series)); // 动漫: no episode label

		// load more while the server is down: page 2 is asked again on the next load more
		int port = server.port();
		// Stopping the server makes the page-2 request fail. Restarting on the same port later
		// keeps the proxy properties pointing at it.
		server.stop();
		list.scrollToPosition(adapter.getItemCount() - 1);
		await(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, adapter.getDataCount());
		server = CatalogServer.start(port);
		// Scrolling back a little before jumping to the end again makes the list reach its last
		// item anew, which asks for page 2 once more.
		list.scrollBy(-50, 0);
		list.scrollToPosition(adapter.getItemCount() - 1);
		await(() -> adapter.getDataCount() == 14);
		assertFalse(adapter.hasMore()); // 14 of 14
		assertEquals("共20集", text(list, 12, R.id.tv_series));
		assertEquals("30/44", text(list, 13, R.id.tv_series));

		list.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.img_ico).performClick();
		assertEquals(4, panel);
		Content content = (Content) panelArgs.getSerializable("content");
		assertEquals("ds15", content.code);
		assertEquals("江城往事", content.name);
	}

	@Test
	public void verticalViewLoadsMoreUntilTheTotalAndPassesTheTopicCode() throws Exception {
		final TopicVerticalView view = new TopicVerticalView(activity, "1001497", topic("1001497T2", "追剧全集"), false);
		activity.setContentView(view);
		final RecyclerView list = view.findViewById(R.id.listview);
		final View more = view.findViewById(R.id.layout_more);
		assertEquals(View.GONE, view.findViewById(R.id.layout_name).getVisibility());
		await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 14);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals("32/40", text(list, 0, R.id.tv_series));
		assertEquals("共36集", text(list, 1, R.id.tv_series));

		// without a network the page goes back, so the next "more" asks for page 2 again
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		more.performClick();
		await(() -> "网络访问失败".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		more.performClick();
		more.performClick(); // a second tap while page 2 is on its way asks for nothing more
		await(() -> list.getAdapter().getItemCount() == 20);
		assertEquals(View.GONE, more.getVisibility()); // 20 of 20

		// Clicking position 0's image is expected to pass the view's topic code as the folder_code
		// of the posted content.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_ico).performClick();
		assertEquals(4, panel);
		Content content = (Content) panelArgs.getSerializable("content");
		assertEquals("ds01", content.code);
		assertEquals("1001497T2", content.folder_code);
	}
}
