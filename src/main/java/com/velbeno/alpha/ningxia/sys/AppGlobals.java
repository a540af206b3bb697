/*
 * Holds process-wide mutable state as public static fields, with no synchronisation. The static
 * initializer fills a fixed catalogue of categories and a list of free folder codes, and
 * findCategory and isFreeContent search those two lists. MyApplication.onCreate writes the device,
 * version, screen, brand and channel fields at startup. getFirstLoginTime, saveFirstLoginTime and
 * isTestAccount share the "apply_first_login_time" preference through PrefUtils.
 */
package com.velbeno.alpha.ningxia.sys;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.utils.PrefUtils;
import com.nornezo.sdk.util.BodyBuilder;
import com.nornezo.sdk.util.Logger;
import com.nornezo.sdk.models.catalog.ContentDetail;
import com.nornezo.sdk.models.product.ProductInfo;
import com.nornezo.sdk.models.product.SubInfo;

import java.util.ArrayList;
import java.util.List;

public class AppGlobals {

	public static boolean demoMode = false;

	/**
	 * Filled from PackageInfo in MyApplication.onCreate; stays 0 and "" until then.
	 */
	public static int versionCode = 0;
	public static String versionName = "";

	public static boolean showAds = true;

	public static String province = "sichuan";

	public static boolean locationSet = false;
	public static String provinceCode = "sc20007";

	public static int selectedIndex = 0;

	/**
	 * Built once in the static block; insertion order decides which entry findCategory reaches
	 * first.
	 */
	public static List<CategoryDO> categories = new ArrayList<CategoryDO>();

	public static String deviceSerial;
	public static String deviceName;
	/**
	 * Set from Build.BRAND in MyApplication.onCreate.
	 */
	public static String brand;

	public static boolean isVipUser = false;

	public static boolean isPaused = false;

	public static boolean isDownloading = false;

	public static boolean isLoading = false;

	public static long lastSyncTime = 0;

	/**
	 * Read from the UMENG_CHANNEL manifest meta-data in MyApplication.onCreate, where channelCode
	 * is then derived from it.
	 */
	public static String umengChannel = "";

	public static String channelCode = "";

	public static String cityName = "四川";

	public static String cityId = "14";

	/**
	 * Must stay declared above the static block. Static initializers run in textual order, and
	 * every category copies this value into pcid, so they get "1001496" now but would get null if
	 * it moved below.
	 */
	public static String cid = "1001496";

	public static String opName = "示例";

	public static String areaCode = "100000";

	public static int pageIndex = 0;

	public static int pageSize = 0;

	public static List<ProductInfo> products = new ArrayList<ProductInfo>();

	public static List<SubInfo> subscriptions = new ArrayList<SubInfo>();

	public static boolean enableCache = true;

	/**
	 * Codes that isFreeContent treats as free; an empty list makes all content count as free.
	 */
	public static List<String> freeFolderCodes = new ArrayList<String>();

	static {
		// Each entry gets AppGlobals.cid as parent id, plus its own cid, short type_name and icon.
		// The variable numbering does not follow list order; the add calls do.
		CategoryDO category1 = new CategoryDO();
		category1.name = "直播";
		category1.pcid = AppGlobals.cid;
		category1.cid = "1001589";
		category1.type_name = "zb";
		category1.ico = R.drawable.category_zb;
		categories.add(category1);

		CategoryDO category2 = new CategoryDO();
		category2.name = "电视剧";
		category2.pcid = AppGlobals.cid;
		category2.cid = "1001497";
		category2.type_name = "dsj";
		category2.ico = R.drawable.category_dsj;
		categories.add(category2);

		CategoryDO category3 = new CategoryDO();
		category3.name = "电影";
		category3.pcid = AppGlobals.cid;
		category3.cid = "1001509";
		category3.type_name = "dy";
		category3.ico = R.drawable.category_dy;
		categories.add(category3);

		CategoryDO category5 = new CategoryDO();
		category5.name = "综艺";
		category5.pcid = AppGlobals.cid;
		category5.cid = "1001595";
		category5.type_name = "zy";
		category5.ico = R.drawable.category_zy;
		categories.add(category5);

		CategoryDO category6 = new CategoryDO();
		category6.name = "动漫";
		category6.pcid = AppGlobals.cid;
		category6.cid = "1001550";
		category6.type_name = "dm";
		category6.ico = R.drawable.category_se;
		categories.add(category6);

		CategoryDO category8 = new CategoryDO();
		category8.name = "宠物";
		category8.pcid = AppGlobals.cid;
		category8.cid = "1002649";
		category8.type_name = "cw";
		category8.ico = R.drawable.category_cw;
		categories.add(category8);

		CategoryDO category11 = new CategoryDO();
		category11.name = "纪录片";
		category11.pcid = AppGlobals.cid;
		category11.cid = "1001538";
		category11.type_name = "jlp";
		category11.ico = R.drawable.category_jlp;
		categories.add(category11);

		CategoryDO category7 = new CategoryDO();
		category7.name = "新闻";
		category7.pcid = AppGlobals.cid;
		category7.cid = "1001525";
		category7.type_name = "xw";
		category7.ico = R.drawable.category_xw;
		categories.add(category7);

		CategoryDO category4 = new CategoryDO();
		category4.name = "随心购";
		category4.pcid = AppGlobals.cid;
		category4.cid = "1004067";
		category4.type_name = "sxg";
		category4.ico = R.drawable.category_sxg;
		categories.add(category4);

		CategoryDO category9 = new CategoryDO();
		category9.name = "聚鯊购";
		category9.pcid = AppGlobals.cid;
		category9.cid = "104119";
		category9.type_name = "jshqjx";
		category9.ico = R.drawable.category_jshqjx;
		categories.add(category9);

		CategoryDO category12 = new CategoryDO();
		category12.name = "电竞";
		category12.pcid = AppGlobals.cid;
		category12.cid = "1001561";
		category12.type_name = "yx";
		category12.ico = R.drawable.category_yx;
		categories.add(category12);

		CategoryDO category10 = new CategoryDO();
		category10.name = "教育";
		category10.pcid = AppGlobals.cid;
		category10.cid = "1001569";
		category10.type_name = "jy";
		category10.ico = R.drawable.category_jy;
		categories.add(category10);

		CategoryDO category13 = new CategoryDO();
		category13.name = "娱乐";
		category13.pcid = AppGlobals.cid;
		category13.cid = "1001575";
		category13.type_name = "yl";
		category13.ico = R.drawable.category_yl;
		categories.add(category13);

		CategoryDO category14 = new CategoryDO();
		category14.name = "音乐";
		category14.pcid = AppGlobals.cid;
		category14.cid = "1001580";
		category14.type_name = "yy";
		category14.ico = R.drawable.category_yy;
		categories.add(category14);

		CategoryDO category15 = new CategoryDO();
		category15.name = "原创";
		category15.pcid = AppGlobals.cid;
		category15.cid = "1001609";
		category15.type_name = "yc";
		category15.ico = R.drawable.category_yc;
		categories.add(category15);

		CategoryDO category16 = new CategoryDO();
		category16.name = "体育";
		category16.pcid = AppGlobals.cid;
		category16.cid = "1001542";
		category16.type_name = "ty";
		category16.ico = R.drawable.category_ty;
		categories.add(category16);

		CategoryDO category17 = new CategoryDO();
		category17.name = "4K";
		category17.pcid = AppGlobals.cid;
		category17.cid = "1001617";
		category17.type_name = "4k";
		category17.ico = R.drawable.category_4k;
		categories.add(category17);

		CategoryDO category18 = new CategoryDO();
		category18.name = "靓女";
		category18.pcid = AppGlobals.cid;
		category18.cid = "1001613";
		category18.type_name = "mn";
		category18.ico = R.drawable.category_mn;
		categories.add(category18);

		CategoryDO category19 = new CategoryDO();
		category19.name = "恶搞";
		category19.pcid = AppGlobals.cid;
		category19.cid = "1001611";
		category19.type_name = "eg";
		category19.ico = R.drawable.category_eg;
		categories.add(category19);

		freeFolderCodes.add("1001499");
		freeFolderCodes.add("1002230");
		freeFolderCodes.add("1002229");
		freeFolderCodes.add("1002231");
		freeFolderCodes.add("1001511");
		freeFolderCodes.add("1002233");

		freeFolderCodes.add("1001596");
		freeFolderCodes.add("1001597");
		freeFolderCodes.add("1001598");
		freeFolderCodes.add("1001600");

		freeFolderCodes.add("1001526");
		freeFolderCodes.add("1002630");
		freeFolderCodes.add("1001541");

		freeFolderCodes.add("1001543");
		freeFolderCodes.add("1001545");

		freeFolderCodes.add("1001553");
		freeFolderCodes.add("1001552");
		freeFolderCodes.add("1001551");

		freeFolderCodes.add("1001570");
		freeFolderCodes.add("1001572");
		freeFolderCodes.add("1001573");

		freeFolderCodes.add("1001582");
		freeFolderCodes.add("1002236");
	}

	/**
	 * Walks categories in insertion order and returns a clone of the first entry whose name, cid
	 * or type_name equals the matching non-null argument. All three tests are tried on each entry
	 * in turn, so an earlier entry matching any argument wins. For example, findCategory(null,
	 * "1001497", "dy") returns the 电视剧 entry, because it precedes the dy entry. Returns null when
	 * nothing matches, when all arguments are null, or when clone throws.
	 */
	public static CategoryDO findCategory(String name, String tid, String type) {
		try {
			for (CategoryDO item : categories) {
				if (name != null && name.equals(item.name)) {
					return item.clone();
				} else if (tid != null && tid.equals(item.cid)) {
					return item.clone();
				} else if (type != null && type.equals(item.type_name)) {
					return item.clone();
				}
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Splits the folderCodes argument on "," and checks it first, then content.folder_codes,
	 * returning true as soon as any code equals an entry of freeFolderCodes. For example,
	 * "1009999,1001526" matches on its second code. When both sources are null or empty, the
	 * result is false unless freeFolderCodes is empty.
	 */
	public static boolean isFreeContent(@Nullable ContentDetail content,
			@Nullable String folderCodes) {
		// An empty free list switches the check off and treats everything as free.
		if (freeFolderCodes.isEmpty()) {
			return true;
		}
		if (!TextUtils.isEmpty(folderCodes)) {
			String[] codes = BodyBuilder.split(folderCodes, ",");
			for (String code : codes) {
				for (String tcode : freeFolderCodes) {
					if (tcode.equals(code)) {
						return true;
					}
				}
			}
		}
		if (content != null && !TextUtils.isEmpty(content.folder_codes)) {
			String[] codes = BodyBuilder.split(content.folder_codes, ",");
			for (String code : codes) {
				for (String tcode : freeFolderCodes) {
					if (tcode.equals(code)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns the stored first-login time in milliseconds. The result is 0 when getString gives
	 * null and -1 when the stored string does not parse as a long; isTestAccount treats these two
	 * cases differently.
	 */
	public static long getFirstLoginTime() {
		long value = 0;
		String str = PrefUtils.getInstance().getString("apply_first_login_time");
		if (str != null) {
			try {
				value = Long.parseLong(str);
			} catch (Exception e) {
				value = -1;
				Logger.error(e.getLocalizedMessage());
			}
		}
		return value;
	}

	/**
	 * Overwrites any earlier value, so calling it again moves the start of the seven-day window to
	 * now; returns PrefUtils's putString result.
	 */
	public static boolean saveFirstLoginTime() {
		long time = System.currentTimeMillis();
		return PrefUtils.getInstance().putString("apply_first_login_time", String.valueOf(time));
	}

	// The test account is accepted until seven days after its first login.
	public static boolean isTestAccount(String phone, String code) {
		boolean isTest = false;
		if ("10000000000".equals(phone) && "000000".equals(code)) {
			// Only this exact phone and code pair can qualify. No stored time (0) is accepted
			// outright, while an unparsable one (-1) is rejected.
			long time = getFirstLoginTime();
			if (time >= 0) {
				if (time == 0) {
					isTest = true;
				} else {
					// 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int, so the
					// int multiplication does not overflow.
					isTest = System.currentTimeMillis() - time < 7 * 24 * 3600 * 1000;
				}
			}
		} else {
			isTest = false;
		}

		return isTest;
	}

	/**
	 * Filled from TelephonyManager and WifiManager in MyApplication.onCreate; imei and deviceId
	 * both receive the same getDeviceId value.
	 */
	public static String imei = "";
	public static String deviceId = "";
	public static String imsi = "";
	public static String macAddress = "";
	/**
	 * Screen size in pixels and density factors, set from the display metrics in
	 * MyApplication.onCreate; 0 until then.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float density = 0;
	public static float scaledDensity = 0;

}
