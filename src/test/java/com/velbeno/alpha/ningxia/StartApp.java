/*
 * Runs the app for a person to look at; nothing is asserted. The single start method brings up
 * CatalogServer on a free port, routes HTTP through it and runs either the download demo or the
 * home screen. It then reports the visible texts and a PNG of the window. The start property
 * chooses the branch. The finally block clears the proxy properties and stops the server even if
 * the run throws. Native graphics mode lets drawing the decor view produce real pixels.
 */
package com.velbeno.alpha.ningxia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.library2utils.MainActivity;
import com.velbeno.alpha.ningxia.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import catalog.CatalogServer;

/**
 * The start command's glue, not a test (start.sh runs it): starts the catalog stand-in on a free
 * loopback port, points the app at it with the proxy setting and runs the launcher in Robolectric
 * (the phone), then prints the visible texts and writes a screenshot. -Dstart=demo runs the
 * download demo instead and prints its status line when the download ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		CatalogServer server = CatalogServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		try {
			if ("demo".equals(System.getProperty("start"))) {
				Activity demo = Robolectric.setupActivity(MainActivity.class);
				demo.findViewById(R.id.btn_down).performClick();
				TextView status = (TextView) demo.findViewById(R.id.tv_status);
				// Polls up to 600 times 50 ms, about 30 s. It stops early on the downloaded
				// prefix, or on any status that holds a space, since progress counts and the
				// downloaded path contain none.
				for (int i = 0; i < 600 && !status.getText().toString().startsWith("downloaded:")
						&& !status.getText().toString().contains(" "); i++) {
					idle(50);
				}
				System.out.println("demo: " + status.getText());
				show(demo, "target/demo.png");
			} else {
				Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
				// Waits up to 300 times 50 ms for at least three shown list rows, then idles
				// another 500 ms so that posted work runs before the screenshot.
				for (int i = 0; i < 300 && countRows(home.getWindow().getDecorView()) < 3; i++) {
					idle(50);
				}
				idle(500);
				show(home, "target/home.png");
			}
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
	}

	/**
	 * Idles both before and after sleeping, so callbacks that other threads post during the sleep
	 * also run.
	 */
	private static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Adds up the children of visible RecyclerViews while recursing through every group. A hidden
	 * list adds nothing, and neither do lists inside it, because isShown also checks ancestors.
	 */
	private static int countRows(View view) {
		int rows = view instanceof RecyclerView && view.isShown() ? ((RecyclerView) view).getChildCount() : 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rows += countRows(((ViewGroup) view).getChildAt(i));
			}
		}
		return rows;
	}

	private static void show(Activity activity, String png) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("visible texts:" + texts);
		// The bitmap is sized to the laid-out decor view; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		OutputStream out = new FileOutputStream(new File(png));
		try {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("screenshot: " + png);
	}

	/**
	 * Skips a hidden view together with its whole subtree. It appends each non-empty TextView
	 * text, which includes button labels, on its own indented line in depth-first order.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
