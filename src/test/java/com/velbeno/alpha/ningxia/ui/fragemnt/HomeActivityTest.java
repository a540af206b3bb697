/*
 * Drives HomeActivity through Robolectric: each test builds the activity with start(), then clicks
 * views or posts numbered messages on MessageBus and checks what results. The first test checks
 * the tab bar against AppGlobals.categories, then switches pages both by clicking a tab and by
 * setting the pager. The second posts panel and navigation messages, then checks the visible panel
 * or the Intent each message starts. settle() is called after each step whose effect must land
 * before the next assertion.
 */
package com.velbeno.alpha.ningxia.ui.fragemnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nornezo.sdk.models.catalog.Content;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.bus.MessageBus;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.sys.AppGlobals;
import com.velbeno.alpha.ningxia.ui.HomeActivity;
import com.velbeno.alpha.ningxia.ui.LoginActivity;
import com.velbeno.alpha.ningxia.ui.wasuplayer.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The launcher's category bar and pages, and what each panel id opens. */
public class HomeActivityTest extends CategoryTestBase {

	/**
	 * setup() runs the full create, start and resume lifecycle, and settle() follows so that views
	 * exist and the first page has loaded before any assertion.
	 */
	private HomeActivity start() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		return home;
	}

	@Test
	public void categoryBarHasATabPerCategoryAndShowsTheChosenPage() {
		HomeActivity home = start();
		List<String> tabs = texts(home.findViewById(R.id.home_indicator));
		// There is one tab more than there are categories: tab 0 is the extra 精选 tab, so category
		// i sits at tab i + 1.
		assertEquals(AppGlobals.categories.size() + 1, tabs.size());
		assertEquals("精选", tabs.get(0));
		assertEquals(AppGlobals.categories.get(0).name, tabs.get(1));
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		// The pager must have built at least one page holding more than five strings, so the first
		// page really rendered content.
		assertTrue(pager.getChildCount() > 0 && texts(pager).size() > 5);

		((android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.home_indicator))
				.getChildAt(0)).getChildAt(2).performClick();
		settle();
		// The click goes to the third child of the indicator's first child, so pager item 2 is
		// expected once settle() has applied the switch.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(texts(pager).contains("长河之上"));
		// Setting item 1 directly, without a tab click, must also load that page's content.
		pager.setCurrentItem(1);
		settle();
		assertTrue(texts(pager).contains("基础频道")); // 直播 has no ChannelRegistry list: folder tabs
	}

	@Test
	public void panelsOpenTheirScreens() {
		HomeActivity home = start();
		View panel = home.findViewById(R.id.panel);
		Bundle args = new Bundle();
		args.putString("categoryCode", "1001589");
		args.putString("categoryName", "直播");
		args.putString("curFolderCode", "1001591");
		// Message 12 carries a category code, a category name and a folder code; the panel must
		// become visible, titled with the category name, and show a CategoryProgramsFragment in
		// panel_body.
		MessageBus.getInstance().post(12, args);
		settle();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("直播", ((TextView) home.findViewById(R.id.panel_title)).getText().toString());
		CategoryProgramsFragment folders = (CategoryProgramsFragment) home.getSupportFragmentManager()
				.findFragmentById(R.id.panel_body);
		// The folder pager opens on item 1 for folder code 1001591, not on its first tab.
		assertEquals(1, folders.viewPager.getCurrentItem());
		home.findViewById(R.id.panel_back).performClick();
		settle();
		// Back must make the panel GONE, so the next message starts with the panel closed.
		assertEquals(View.GONE, panel.getVisibility());

		args = new Bundle();
		CategoryDO dy = AppGlobals.findCategory(null, null, "dy");
		args.putSerializable("category", dy);
		args.putSerializable("mArea", "欧美");
		// Message 3 takes a CategoryDO and an area; the panel must list only that area's
		// programmes, checked with one title that must appear and one that must not.
		MessageBus.getInstance().post(3, args);
		settle();
		List<String> shown = texts(panel);
		assertTrue(shown.contains("星际边缘"));
		assertFalse(shown.contains("决战黎明"));

		Content content = new Content();
		content.name = "长河之上";
		args = new Bundle();
		args.putSerializable("content", content);
		MessageBus.getInstance().post(4, args);
		// Messages 4, 5 and 21 start activities with no settle() between them;
		// getNextStartedActivity takes the started Intents one at a time, so each check reads
		// exactly the Intent from its own message.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("长河之上", ((Content) started.getSerializableExtra("content")).name);

		// Message 5 carries no bundle; a null payload must still start LoginActivity.
		MessageBus.getInstance().post(5, null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		args = new Bundle();
		args.putString("url", "http://catalog.example/activity.html");
		MessageBus.getInstance().post(21, args);
		started = shadowOf(home).getNextStartedActivity();
		// Message 21 turns the url into an ACTION_VIEW intent whose data string is the url,
		// unchanged.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://catalog.example/activity.html", started.getDataString());
	}
}
