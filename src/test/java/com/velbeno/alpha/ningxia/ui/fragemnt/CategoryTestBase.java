package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornezo.okhttp.OkHttpUtils;
import com.nornezo.sdk.https.OkHttpHelper;
import com.velbeno.alpha.ningxia.bus.MessageBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import catalog.CatalogServer;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts a category fragment in an activity against the catalog stand-in (reached through the
 * proxy setting), records what the screens post on MessageBus, and fails requests whose body
 * contains {@link #failWhen} with HTTP 500.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h9000dp")
public abstract class CategoryTestBase {

	static volatile String failWhen;
	static final Interceptor FAIL = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws java.io.IOException {
			Buffer body = new Buffer();
			chain.request().body().writeTo(body);
			if (failWhen != null && body.readUtf8().contains(failWhen)) {
				return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500)
						.message("fail").body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
			}
			return chain.proceed(chain.request());
		}
	};

	CatalogServer server;
	FragmentActivity activity;
	final List<Integer> postedIds = new ArrayList<Integer>();
	final List<Bundle> posted = new ArrayList<Bundle>();
	private final MessageBus.OnMessageListener listener = new MessageBus.OnMessageListener() {
		@Override
		public void onMessage(int id, Bundle bundle) {
			postedIds.add(id);
			posted.add(bundle);
		}
	};

	@Before
	public void startServer() throws Exception {
		server = CatalogServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		OkHttpHelper.getInstance();
		if (!OkHttpUtils.getInstance().getOkHttpClient().interceptors().contains(FAIL)) {
			OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(FAIL).build());
		}
		MessageBus.getInstance().register(listener);
	}

	@After
	public void stopServer() {
		MessageBus.getInstance().unregister(listener);
		failWhen = null;
		server.stop();
	}

	<T extends Fragment> T host(T fragment) {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		settle();
		return fragment;
	}

	/**
	 * Runs the main looper until no request is in flight and nothing is left to run.
	 */
	static void settle() {
		Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
				idle();
				if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
					return;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("requests still running");
	}

	/** Runs what is due on the main looper, letting a frame pass (layout, scroll callbacks). */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/**
	 * The texts of the shown TextViews under view, in layout order.
	 */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (!view.isShown()) {
			return out;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
