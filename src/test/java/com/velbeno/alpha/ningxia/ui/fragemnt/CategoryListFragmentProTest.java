/*
 * Tests the category list page, which builds rows from the server's answers for a category type
 * name and shows them in a pull-to-refresh RecyclerView with the banner first. Pages are hosted
 * through CategoryTestBase, whose failWhen switch, posted-message lists and settle/idle helpers
 * drive every case here. The tests read the page's private homeList by reflection, both to check
 * row types and to append rows that no server answer produces, then notify the adapter and settle
 * so the new rows bind. They cover how rows are merged and sorted, a failing sub-request, the more
 * buttons' panel ids and arguments, item clicks, a refresh that empties rows, the filter bar, the
 * top button and changing category.
 */
package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.req.ResponseResult;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.model.HomeDO;
import com.velbeno.alpha.ningxia.model.enums.PlayFrom;
import com.velbeno.alpha.ningxia.sys.AppGlobals;
import com.velbeno.alpha.ningxia.ui.components.BannerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryListFragmentProTest extends CategoryTestBase {

	private CategoryListFragmentPro page(String typeName) {
		// A type name that AppGlobals does not know still gets a page. That page is built from a
		// CategoryDO with a fixed cid and the type name as both name and type_name.
		CategoryDO category = AppGlobals.findCategory(null, null, typeName);
		if (category == null) {
			category = new CategoryDO();
			category.name = typeName;
			category.cid = "1001496";
			category.type_name = typeName;
		}
		return host(CategoryListFragmentPro.newInstance(category));
	}

	@SuppressWarnings("unchecked")
	private static List<HomeDO> rows(CategoryListFragmentPro f) throws Exception {
		// field.get returns the fragment's own list object, so adding to it changes what the
		// adapter shows once notified.
		Field field = CategoryListFragmentPro.class.getDeclaredField("homeList");
		field.setAccessible(true);
		return (List<HomeDO>) field.get(f);
	}

	private static List<Integer> types(CategoryListFragmentPro f) throws Exception {
		List<Integer> types = new ArrayList<Integer>();
		for (HomeDO row : rows(f)) {
			types.add(row.type);
		}
		return types;
	}

	/** The row view titled title. */
	private static View row(CategoryListFragmentPro f, String title) {
		RecyclerView list = f.pullRecyclerView.getRecyclerView();
		// Only children currently attached to the RecyclerView are searched, so a row scrolled out
		// of view is not found and the helper throws. The tests therefore scroll first or rely on
		// a tall screen qualifier.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
			if (tv != null && title.contentEquals(tv.getText())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	private Bundle clickMore(CategoryListFragmentPro f, String title, int panel) {
		// The more click must post at once: the last recorded id is checked right away, and its
		// bundle is returned for the caller's argument checks.
		row(f, title).findViewById(R.id.more_layout).performClick();
		assertEquals(Integer.valueOf(panel), postedIds.get(postedIds.size() - 1));
		return posted.get(posted.size() - 1);
	}

	@Test
	public void jxPageShowsTheBannerAndItsRowsMergedByTypeAndSorted() throws Exception {
		CategoryListFragmentPro f = page("jx");
		// Expected order after merging and sorting; types 4, 6, 12 and 13 do not come from the jx
		// answer.
		assertEquals(Arrays.asList(0, 1, 2, 3, 5, 7, 8, 9, 10, 11, 14), types(f));
		RecyclerView list = f.pullRecyclerView.getRecyclerView();
		BannerView banner = (BannerView) list.getChildAt(0);
		ViewPager pager = (ViewPager) banner.getChildAt(0);
		assertEquals(5, pager.getAdapter().getCount());
		// the banner turns while the page is resumed, from its first answer on
		int shown = pager.getCurrentItem();
		// idleFor moves the looper clock on by four seconds, which must be long enough for the
		// banner to turn at least once while the page is resumed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNotEquals(shown, pager.getCurrentItem());
		// the live list row
		assertTrue(texts(list.getChildAt(1)).contains("会员活动"));
		// type 2 merges the ad of 1001624 with the programmes of 1001637 into a 2-column row
		View tv = row(f, "电视剧");
		assertEquals(View.VISIBLE, tv.findViewById(R.id.adv_layout).getVisibility());
		assertEquals("新春特惠", ((TextView) tv.findViewById(R.id.tv_adv_name)).getText().toString());
		RecyclerView grid = (RecyclerView) tv.findViewById(R.id.listview);
		assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertTrue(texts(grid).containsAll(Arrays.asList("更新至12集", "归途", "回乡创业记")));

		// a 3-column row (dsj 华语大剧)
		CategoryListFragmentPro dsj = page("dsj");
		grid = (RecyclerView) row(dsj, "华语大剧").findViewById(R.id.listview);
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertTrue(texts(grid).contains("长河之上"));

		// a single-line row (type 6: no channel list item asks for it, so it is put in by hand)
		HomeDO single = new HomeDO();
		single.type = 6;
		// The content is copied from the row at index 1, so the appended type-6 row has items to
		// show under its title "动画城".
		single.contentList.addAll(rows(f).get(1).contentList);
		rows(f).add(single);
		f.pullRecyclerView.getBaseRecyclerViewAdapter().notifyDataSetChanged();
		settle();
		RecyclerView line = (RecyclerView) row(f, "动画城").findViewById(R.id.listview);
		assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) line.getLayoutManager()).getOrientation());
		assertTrue(texts(line).contains("晚风里的街"));
	}

	@Test
	public void failingSubRequestStillCompletesThePageAndEveryTypeNameShowsItsRows() throws Exception {
		// Failing the request that carries folder 1001623 is expected to drop only type 1 from the
		// rows, while the other sub-requests still complete the page.
		failWhen = "<code>1001623</code>";
		CategoryListFragmentPro f = page("jx");
		assertEquals(Arrays.asList(0, 2, 3, 5, 7, 8, 9, 10, 11, 14), types(f));
		assertTrue(texts(f.pullRecyclerView).contains("更多热剧"));
		failWhen = null;

		for (String type : new String[] {"dsj", "dy", "zy", "dm", "cw", "xw", "ty", "yx", "vr", "yy", "sxg", "jshqjx"}) {
			CategoryListFragmentPro other = page(type);
			assertFalse(type, rows(other).isEmpty());
			// The list has one child more than there are rows because the banner comes first. On
			// the 9000dp tall screen every row is attached at once.
			assertEquals(type, rows(other).size() + 1, other.pullRecyclerView.getRecyclerView().getChildCount());
		}

		// offline: no call is kept, and the page goes quietly
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		CategoryListFragmentPro offline = page("jx");
		// The offline page is removed with commitNow straight after hosting, so its teardown runs
		// while it holds no request.
		activity.getSupportFragmentManager().beginTransaction().remove(offline).commitNow();
	}

	@Test
	public void moreOpensThePanelOfEachTypeName() throws Exception {
		CategoryListFragmentPro jx = page("jx");
		// Each clickMore names the expected message id. Id 12 carries category and folder codes,
		// while id 3 carries a CategoryDO and, for some type names, an mArea.
		Bundle b = clickMore(jx, "纪录片", 12);
		assertEquals("1001538", b.getString("categoryCode"));
		assertEquals("1001633", b.getString("curFolderCode"));
		assertTrue(b.getBoolean("isSecond"));
		b = clickMore(jx, "综艺", 12);
		assertEquals("1001595", b.getString("categoryCode"));
		assertNull(b.getString("curFolderCode"));
		b = clickMore(jx, "电视剧", 3);
		assertEquals("dsj", ((CategoryDO) b.getSerializable("category")).type_name);
		assertFalse(b.containsKey("mArea"));
		// the 靓女 and 恶搞 rows (types 12 and 13), put in by hand like the single line
		for (int type = 12; type <= 13; type++) {
			HomeDO row = new HomeDO();
			row.type = type;
			row.contentList.addAll(rows(jx).get(1).contentList);
			rows(jx).add(row);
		}
		// notifyDataSetChanged followed by settle binds the two appended rows, so their more
		// buttons can be found by title.
		jx.pullRecyclerView.getBaseRecyclerViewAdapter().notifyDataSetChanged();
		settle();
		assertEquals("1001613", clickMore(jx, "靓女", 12).getString("categoryCode"));
		assertEquals("恶搞", clickMore(jx, "恶搞", 12).getString("categoryName"));

		assertEquals("内地", clickMore(page("dsj"), "华语大剧", 3).getString("mArea"));
		assertEquals("欧美", clickMore(page("dy"), "欧美大赏", 3).getString("mArea"));
		b = clickMore(page("zy"), "王牌综艺", 12);
		assertEquals("1001595", b.getString("categoryCode"));
		assertEquals("1001596", b.getString("curFolderCode"));
		b = clickMore(page("yy"), "欧美", 12);
		assertEquals("1001580", b.getString("categoryCode"));
		assertEquals("1004020", b.getString("curFolderCode"));
	}

	@Test
	public void clicksOpenThePlayerTheActivityPageAndLive() throws Exception {
		CategoryListFragmentPro f = page("jx");
		RecyclerView grid = (RecyclerView) row(f, "电视剧").findViewById(R.id.listview);
		grid.getChildAt(0).findViewById(R.id.img_ico).performClick();
		// Index 0 is this click's post because the recorded lists start empty in each test.
		// position is a string, "1" for the first grid item.
		assertEquals(Integer.valueOf(4), postedIds.get(0));
		assertEquals("1001637", posted.get(0).getString("parent_code"));
		assertEquals("1", posted.get(0).getString("position"));
		assertEquals("归途", ((Content) posted.get(0).getSerializable("content")).name);

		// the live list row: an activity item, and a live programme added to it
		Content live = new Content();
		live.name = "综合频道";
		live.type = "直播";
		live.tags = "19:00,新闻联播";
		live.thumbnail = "http://203.0.113.10:8080/imgZoom/file/getFile.action?fileUrl=img/8.png";
		// Appending to row 0's content list puts the live programme second in the live row. Its
		// tags show as the two texts "19:00" and "新闻联播".
		rows(f).get(0).contentList.add(live);
		f.pullRecyclerView.getBaseRecyclerViewAdapter().notifyDataSetChanged();
		settle();
		RecyclerView liveList = (RecyclerView) f.pullRecyclerView.getRecyclerView().getChildAt(1).findViewById(R.id.listview);
		assertEquals(Arrays.asList("综合频道", "19:00", "新闻联播"), texts(liveList.getChildAt(1)));
		liveList.getChildAt(0).findViewById(R.id.layout1).performClick();
		assertEquals(Integer.valueOf(21), postedIds.get(1));
		assertEquals("会员活动", posted.get(1).getString("name"));
		assertTrue(posted.get(1).getString("url").endsWith("/activity/ad01.html"));
		liveList.getChildAt(1).findViewById(R.id.layout1).performClick();
		assertEquals(Integer.valueOf(4), postedIds.get(2));
		assertEquals(PlayFrom.Live.value(), posted.get(2).getInt("from"));
		assertEquals("1001590", posted.get(2).getString("parent_code"));
		assertEquals(live, posted.get(2).getSerializable("content"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void refreshEmptiesTheRowsSafelyAndBindsThemAfresh() throws Exception {
		failWhen = "<code>1001637</code>"; // the 电视剧 row gets its ad alone
		CategoryListFragmentPro f = page("jx");
		RecyclerView list = f.pullRecyclerView.getRecyclerView();
		list.scrollToPosition(3);
		// Scrolling to position 3 and idling lays out the 电视剧 row, which the row helper finds only
		// while the row is attached.
		idle();
		assertEquals(View.GONE, row(f, "电视剧").findViewById(R.id.listview).getVisibility());

		// a refresh's banner answer empties the rows, and the list scrolls before they come back
		failWhen = "<code>1001624</code>"; // now its programmes alone
		// A message with what 4 and a failure code is handed straight to handleMessage as a
		// refresh's banner answer. It is expected to empty the rows and fetch them again.
		Message banner = new Message();
		banner.what = 4;
		banner.arg1 = ResponseResult.FAILURE.getCode();
		f.handleMessage(banner);
		// Scrolling far down before settling makes the list bind while the rows are still being
		// rebuilt.
		list.scrollBy(0, 3000);
		settle();
		list.scrollToPosition(3);
		idle();
		View tv = row(f, "电视剧");
		assertEquals(View.GONE, tv.findViewById(R.id.adv_layout).getVisibility());
		assertEquals(View.VISIBLE, tv.findViewById(R.id.listview).getVisibility());
		assertTrue(texts(tv).contains("归途"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void filterBarTopButtonAndChangeCategory() throws Exception {
		CategoryListFragmentPro dsj = page("dsj");
		assertEquals(View.VISIBLE, dsj.filterLayout.getVisibility());
		// The filter text posts the page's CategoryDO, here the dsj one, as the first recorded
		// message.
		dsj.filterText.performClick();
		assertEquals("dsj", ((CategoryDO) posted.get(0).getSerializable("category")).type_name);

		CategoryListFragmentPro jx = page("jx");
		assertEquals(View.GONE, jx.filterLayout.getVisibility());
		RecyclerView list = jx.pullRecyclerView.getRecyclerView();
		// A 3000 px scroll brings up the top button. Clicking it scrolls back so the banner is the
		// first child again and hides the button.
		list.scrollBy(0, 3000);
		idle();
		assertEquals(View.VISIBLE, jx.topButton.getVisibility());
		jx.topButton.performClick();
		idle();
		assertEquals(View.GONE, jx.topButton.getVisibility());
		assertTrue(list.getChildAt(0) instanceof BannerView);

		// changeCategory reloads this same fragment with the dy category, which gives dy's row
		// types and shows the filter bar.
		jx.changeCategory(AppGlobals.findCategory(null, null, "dy"));
		settle();
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 7), types(jx));
		assertEquals(View.VISIBLE, jx.filterLayout.getVisibility());
		assertTrue(texts(list).contains("院线聚焦"));
	}
}
