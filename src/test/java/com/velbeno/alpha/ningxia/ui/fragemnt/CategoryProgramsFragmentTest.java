/*
 * Tests the folder tab page. Only visible folders become indicator tabs, the preselected folder's
 * tab is current with white text, and each tab holds a programme list. A failed folder query shows
 * a tappable empty view that requests again when tapped.
 */
package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.buriedpoint.api.MobclickAgent;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CategoryProgramsFragmentTest extends CategoryTestBase {

	@Test
	public void showsVisibleFoldersAsTabsWithThePreselectedOne() {
		CategoryProgramsFragment f = host(CategoryProgramsFragment.newInstance("1001589", "1001591"));
		// 1001594 is hidden (visible 0) and 1001593 is dropped by code
		assertEquals(Arrays.asList("基础频道", "高清频道"), texts(f.indicator));
		assertEquals(1, f.viewPager.getCurrentItem());
		TextView selected = (TextView) ((ViewGroup) f.indicator.getChildAt(0)).getChildAt(1);
		assertEquals(Color.WHITE, selected.getCurrentTextColor());
		assertEquals(0xFF666666, ((TextView) ((ViewGroup) f.indicator.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
		assertEquals(View.GONE, f.emptyView.getVisibility());
		// every page of the live category is a live list of that folder
		CategoryProgramFragment page = (CategoryProgramFragment) f.getChildFragmentManager().getFragments().get(1);
		assertEquals("高清频道", page.tabTitle);
		assertTrue(texts(page.recyclerView).contains("体育频道"));

		// Events recorded before the second page are skipped, so index events is the first one
		// that page logs: the folder code, its first subfolder and that subfolder's name.
		int events = MobclickAgent.getEvents().size();
		CategoryProgramsFragment plain = host(CategoryProgramsFragment.newInstance("1001497"));
		assertEquals(0, plain.viewPager.getCurrentItem());
		assertEquals("folder:1001497,1001508,热播榜", MobclickAgent.getEvents().get(events));
	}

	@Test
	public void failureShowsTheEmptyViewAndItsTapRequestsAgain() {
		failWhen = "RELATIVE_FOLDER_QUERY";
		CategoryProgramsFragment f = host(CategoryProgramsFragment.newInstance("1001497"));
		// Failing the RELATIVE_FOLDER_QUERY request shows only the timeout text and hides the
		// indicator. Once failWhen is cleared, tapping the empty view loads the tabs.
		assertEquals(View.VISIBLE, f.emptyView.getVisibility());
		assertEquals(Arrays.asList("网络请求超时"), texts(f.emptyView));
		assertEquals(View.GONE, f.indicator.getVisibility());

		failWhen = null;
		f.emptyView.performClick();
		settle();
		assertEquals(View.GONE, f.emptyView.getVisibility());
		assertEquals("热播榜", texts(f.indicator).get(0));
	}
}
