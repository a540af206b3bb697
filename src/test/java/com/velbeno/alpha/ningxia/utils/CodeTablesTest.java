/*
 * Checks the static tables that the category pages read: ChannelRegistry's per-category channel
 * lists, their neighbour lookup and their handled flags; CategoryTools' request models; and
 * CodeGroupChecker's folder predicates, checked against IDsDefine and ResultCodeRanges. Most tests
 * only read the tables. isCompleteOnlyOnceEverySubItemIsHandled sets the shared selected flags and
 * clears them in finally, so later tests see the tables unmarked.
 */
package com.velbeno.alpha.ningxia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nornezo.sdk.req.ResultCodeRanges;
import com.nornezo.sdk.util.CodeGroupChecker;
import com.nornezo.sdk.utils.IDsDefine;
import com.velbeno.alpha.ningxia.utils.CategoryTools.CategoryModel;
import com.velbeno.alpha.ningxia.utils.ChannelRegistry.ChannelItem;

import org.junit.Test;

/** The code tables and predicates that the category pages rest on. */
public class CodeTablesTest {

	@Test
	public void channelRegistryWalksEachListInListOrder() {
		// findAdjacent returns a two-slot array: slot 0 holds the item with that id and slot 1 the
		// item after it in the same list. Slot 1 is null past the end of a list, and an id found
		// in no list gives null in both slots.
		ChannelItem[] pair = ChannelRegistry.findAdjacent(412);
		assertEquals(412, pair[0].channelId);
		assertEquals(415, pair[1].channelId); // list order, not id order
		pair = ChannelRegistry.findAdjacent(105);
		assertEquals("1001499", pair[0].programCode);
		assertEquals("内地", pair[0].region);
		pair = ChannelRegistry.findAdjacent(30);
		assertEquals("1001544", pair[0].programCode);
		assertNull(pair[1]); // the list's end
		pair = ChannelRegistry.findAdjacent(9999);
		assertNull(pair[0]);
		assertNull(pair[1]);
		assertEquals("栏目", ChannelRegistry.findAdjacent(902)[0].category);
		// 4 and 8001 pass while 5 fails, so the top-level ids are a set of values, not one range
		// between them.
		assertTrue(ChannelRegistry.isTopLevelId(4) && ChannelRegistry.isTopLevelId(8001));
		assertFalse(ChannelRegistry.isTopLevelId(5));
		assertTrue(ChannelRegistry.isHighlightId(206));
		assertFalse(ChannelRegistry.isHighlightId(4));
	}

	@Test
	public void channelRegistryFirstEntriesForKnownAndUnknownCodes() {
		// firstCode gives the program code of a category's first entry, and "" rather than null
		// for an unknown code, whereas firstItem and getSubItems return null.
		assertEquals("1001621", ChannelRegistry.firstCode("jx"));
		assertEquals("1004159", ChannelRegistry.firstCode("jshqjx"));
		assertEquals("", ChannelRegistry.firstCode("zz"));
		// assertSame shows that firstItem hands back the very ChannelItem held in the table, the
		// same object that findAdjacent(101) finds.
		assertSame(ChannelRegistry.firstItem("dsj"), ChannelRegistry.findAdjacent(101)[0]);
		assertNull(ChannelRegistry.firstItem(null));
		assertNull(ChannelRegistry.firstItem("zz"));
		assertNull(ChannelRegistry.getSubItems("zz"));
		assertEquals(7, ChannelRegistry.getSubItems("dsj").size());
	}

	@Test
	public void isCompleteOnlyOnceEverySubItemIsHandled() {
		// markHandled changes the static selected flags that every test shares, so the finally
		// block clears them on the first entry and on every sub-item even when an assertion fails.
		try {
			assertFalse(ChannelRegistry.isComplete("dy"));
			ChannelRegistry.markHandled("dy", 201); // the first entry does not count
			assertFalse(ChannelRegistry.isComplete("dy"));
			// The check before each mark shows that isComplete stays false until the last sub-item
			// is handled, not after any single one.
			for (ChannelItem item : ChannelRegistry.getSubItems("dy")) {
				assertFalse(ChannelRegistry.isComplete("dy"));
				ChannelRegistry.markHandled("dy", item.channelId);
			}
			assertTrue(ChannelRegistry.isComplete("dy"));
			// Flags are kept per category: handling all of dy leaves dsj incomplete.
			assertFalse(ChannelRegistry.isComplete("dsj"));
			ChannelRegistry.markHandled("dy", 9999); // unknown ids change nothing
			// An unknown code, which has no sub-items, reports complete.
			assertTrue(ChannelRegistry.isComplete("zz"));
		} finally {
			ChannelRegistry.firstItem("dy").selected = false;
			for (ChannelItem item : ChannelRegistry.getSubItems("dy")) {
				item.selected = false;
			}
		}
	}

	@Test
	public void categoryToolsCurrentNextAndBannerModels() {
		// For request code 8, slot 0 is the model with requestId 1001637 and slot 1 is the next
		// model, code 9; 907 has no next model, and 50 matches no model at all.
		CategoryModel[] pair = CategoryTools.getCurrentAndNextRequestModel(8);
		assertEquals("1001637", pair[0].requestId);
		assertEquals(9, pair[1].requestCode);
		assertNull(CategoryTools.getCurrentAndNextRequestModel(907)[1]);
		pair = CategoryTools.getCurrentAndNextRequestModel(50);
		assertNull(pair[0]);
		assertNull(pair[1]);
		// getBannerRequestModel maps a category code to its banner request: jx to 4, vr to 901,
		// and cw to none.
		assertEquals(4, CategoryTools.getBannerRequestModel("jx").requestCode);
		assertEquals(901, CategoryTools.getBannerRequestModel("vr").requestCode);
		assertNull(CategoryTools.getBannerRequestModel("cw"));
		assertTrue(CategoryTools.isBannerRequest(101) && CategoryTools.isADRequest(406));
		// 101 is a banner request and 406 an ad request, while 102 is no banner request and 8 is
		// no ad request.
		assertFalse(CategoryTools.isBannerRequest(102) || CategoryTools.isADRequest(8));
	}

	@Test
	public void folderGroupsAndRangesShareTheirValuesWithIDsDefine() {
		for (String code : new String[] { "1001588", "1001584", "1001585", "1001586" }) {
			// Each shopping folder code must also pass IDsDefine.isFashion, so the two tables
			// agree on these values.
			assertTrue(CodeGroupChecker.isShoppingFolder(code) && IDsDefine.isFashion(code));
		}
		assertTrue(CodeGroupChecker.isXwFolder("1001531") && IDsDefine.isNewsMore("1001531"));
		assertTrue(CodeGroupChecker.isDmFolder("1001551") && IDsDefine.isChildrenMore("1001551"));
		assertTrue(CodeGroupChecker.isVrFolder("1002239") && IDsDefine.isVRMore("1002239"));
		assertTrue(CodeGroupChecker.isZyFolder("1001600"));
		// 1001600 is a zy folder yet fails isVarietyMore, so these two predicates are not
		// interchangeable.
		assertFalse(IDsDefine.isVarietyMore("1001600"));
		assertTrue(CodeGroupChecker.isTyFolder("1004017") && CodeGroupChecker.isYyFolder("1004020"));
		assertTrue(CodeGroupChecker.isSxgFolder("1004070") && CodeGroupChecker.isJshqjxFolder("1004124"));
		assertTrue(CodeGroupChecker.isCwFolder("1002662") && CodeGroupChecker.isYxFolder("1004105"));
		// null and a code with a leading space both fail, so the checks match exactly and do not
		// trim.
		assertFalse(CodeGroupChecker.isCwFolder(null) || CodeGroupChecker.isSxgFolder(" 1004070"));
		// checkMovieMore gives 2 for folder 1001511, 1 for LAUNCHER_MOVE_BIG and 0 for a null
		// code.
		assertEquals(2, IDsDefine.checkMovieMore("1001511", null));
		assertEquals(1, IDsDefine.checkMovieMore(IDsDefine.LAUNCHER_MOVE_BIG, null));
		assertEquals(0, IDsDefine.checkMovieMore(null, null));
		// isRange4To30 includes both ends: 4 and 30 pass, while 3 and 31 fail.
		assertTrue(ResultCodeRanges.isRange4To30(4) && ResultCodeRanges.isRange4To30(30));
		assertFalse(ResultCodeRanges.isRange4To30(3) || ResultCodeRanges.isRange4To30(31));
	}
}
