/*
 * Checks what the app's start leaves in AppGlobals under Robolectric, where MyApplication.instance
 * has already been created, and the lookup rules that AppGlobals offers. findCategory returns a
 * copy of the first category in list order that the given name, cid or type name finds.
 * isFreeContent takes free codes from its argument or from the content's folder codes. The test
 * account holds for seven days from a stored first-login time. The test that empties the shared
 * freeFolderCodes list restores it in a finally block.
 */
package com.velbeno.alpha.ningxia.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.nornezo.sdk.models.catalog.ContentDetail;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/** The app's start and the rules of AppGlobals. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startFillsAppGlobalsAndSaveCacheSkipsEmptyValues() {
		MyApplication app = MyApplication.instance;
		assertEquals(Build.BRAND, AppGlobals.brand);
		assertEquals("1.0", AppGlobals.versionName);
		assertTrue(AppGlobals.screenWidth > 0 && AppGlobals.density > 0);
		assertEquals("channel_1001", AppGlobals.umengChannel);
		assertEquals("1001", AppGlobals.channelCode);
		assertNotNull(AppGlobals.macAddress);
		assertTrue(new File(app.getFilesDir(), "log").isDirectory());

		// datas.list() would return null if the folder were missing, so the app's start must
		// already have created it.
		File datas = new File(app.getFilesDir(), "datas");
		// An empty list writes no file; the non-empty list then creates exactly one.
		app.saveCache("empty", new ArrayList<String>());
		assertEquals(0, datas.list().length);
		ArrayList<String> value = new ArrayList<String>();
		value.add("x");
		app.saveCache("rows", value);
		assertEquals(1, datas.list().length);
	}

	@Test
	public void findCategoryTakesTheFirstMatchInListOrderAsAClone() throws Exception {
		// With both name and type given, the entry found carries cid 1001589, the first match in
		// list order.
		assertEquals("1001589", AppGlobals.findCategory("电视剧", null, "zb").cid);
		assertEquals("电视剧", AppGlobals.findCategory("电视剧", null, null).name);
		// An empty name and id still allow a match on the type name alone.
		assertEquals("mn", AppGlobals.findCategory("", "", "mn").type_name);
		assertEquals("恶搞", AppGlobals.findCategory(null, "1001611", null).name);
		assertNull(AppGlobals.findCategory("none", "0", "none"));
		CategoryDO found = AppGlobals.findCategory(null, null, "dsj");
		// Changing the returned object leaves the stored category unchanged, because the method
		// hands out a copy.
		found.name = "changed";
		assertEquals("电视剧", AppGlobals.findCategory(null, null, "dsj").name);
	}

	@Test
	public void freeContentByArgumentOrContentCodes() {
		ContentDetail content = new ContentDetail();
		content.folder_codes = "1,1002236";
		// The comma list is checked one entry at a time: 1001582 makes it free even though 9 does
		// not.
		assertTrue(AppGlobals.isFreeContent(null, "9,1001582"));
		// The codes in the content's folder_codes count too, so 1002236 makes this content free.
		assertTrue(AppGlobals.isFreeContent(content, "9"));
		content.folder_codes = "1";
		assertFalse(AppGlobals.isFreeContent(content, "9"));
		// With no codes anywhere the content is not free. Once freeFolderCodes is empty, though,
		// everything counts as free.
		assertFalse(AppGlobals.isFreeContent(null, null));
		List<String> saved = new ArrayList<String>(AppGlobals.freeFolderCodes);
		AppGlobals.freeFolderCodes.clear();
		try {
			assertTrue(AppGlobals.isFreeContent(null, null));
		} finally {
			AppGlobals.freeFolderCodes.addAll(saved);
		}
	}

	@Test
	public void testAccountLastsSevenDaysFromItsFirstLogin() {
		// With no stored first-login time, the fixed test number with this code counts as a test
		// account, and with any other code it does not.
		assertTrue(AppGlobals.isTestAccount("10000000000", "000000")); // no stored time
		assertFalse(AppGlobals.isTestAccount("10000000000", "000001"));
		assertTrue(AppGlobals.saveFirstLoginTime());
		assertTrue(AppGlobals.isTestAccount("10000000000", "000000"));
		// Eight days is 691200000 ms, one day past the limit.
		long eightDays = 8L * 24 * 3600 * 1000;
		PrefUtils.getInstance().putString("apply_first_login_time",
				String.valueOf(System.currentTimeMillis() - eightDays));
		assertFalse(AppGlobals.isTestAccount("10000000000", "000000"));
		PrefUtils.getInstance().putString("apply_first_login_time", "x");
		// A stored time that does not parse reads as -1, and the account then no longer counts as
		// a test account.
		assertEquals(-1, AppGlobals.getFirstLoginTime());
		assertFalse(AppGlobals.isTestAccount("10000000000", "000000"));
	}
}
