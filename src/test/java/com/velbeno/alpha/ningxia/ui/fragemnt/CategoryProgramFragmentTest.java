package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.buriedpoint.api.MobclickAgent;
import com.nornezo.sdk.models.catalog.Content;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp")
public class CategoryProgramFragmentTest extends CategoryTestBase {

	private static void scrollToEnd(CategoryProgramFragment f) {
		RecyclerView list = f.recyclerView.getRecyclerView();
		list.scrollToPosition(0);
		idle();
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		settle();
	}

	@Test
	public void loadsPage1ThenPage2AndRollsBackAFailingPage() {
		// 1001499 holds 16 programmes; a 2-column folder asks for 14 a page
		CategoryProgramFragment f = host(CategoryProgramFragment.newInstance("1001499"));
		BaseRecyclerViewAdapter adapter = f.recyclerView.getBaseRecyclerViewAdapter();
		assertEquals(2, ((GridLayoutManager) f.recyclerView.getRecyclerView().getLayoutManager()).getSpanCount());
		assertEquals(14, adapter.getDataCount());
		assertTrue(adapter.hasMore());

		failWhen = "<page-index>2</page-index>";
		scrollToEnd(f);
		assertEquals(14, adapter.getDataCount());
		assertTrue(adapter.hasMore());
		assertFalse(texts(f.recyclerView).contains("数据请求失败"));

		// the next load more asks for page 2 again
		failWhen = null;
		scrollToEnd(f);
		assertEquals(16, adapter.getDataCount());
		assertFalse(adapter.hasMore());
		assertTrue(texts(f.recyclerView).contains("一路向西"));
	}

	@Test
	public void failingFirstPageShowsTheEmptyView() {
		failWhen = "<code>1001499</code>";
		CategoryProgramFragment f = host(CategoryProgramFragment.newInstance("1001499"));
		assertEquals(0, f.recyclerView.getBaseRecyclerViewAdapter().getDataCount());
		assertTrue(texts(f.recyclerView).contains("数据请求失败"));
	}

	@Test
	public void folder1001524UsesThreeColumnsAndAClickOpensThePlayer() {
		CategoryProgramFragment f = host(CategoryProgramFragment.newInstance("1001524"));
		RecyclerView list = f.recyclerView.getRecyclerView();
		assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
		assertEquals("雪山救援", texts(list.getChildAt(0)).get(0));

		list.getChildAt(0).findViewById(R.id.img_ico).performClick();
		assertEquals(Integer.valueOf(4), postedIds.get(0));
		assertEquals("1001524", posted.get(0).getString("parent_code"));
		assertEquals("1", posted.get(0).getString("position"));
		assertEquals("雪山救援", ((Content) posted.get(0).getSerializable("content")).name);
		assertTrue(MobclickAgent.getEvents().get(MobclickAgent.getEvents().size() - 1).startsWith("item:"));

		// an item of a shopping folder opens as 风尚购物
		CategoryProgramFragment shop = host(CategoryProgramFragment.newInstance("1001584"));
		shop.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.img_ico).performClick();
		Content content = (Content) posted.get(1).getSerializable("content");
		assertEquals("一起去旅行", content.name);
		assertEquals("风尚购物", content.type);
	}
}
