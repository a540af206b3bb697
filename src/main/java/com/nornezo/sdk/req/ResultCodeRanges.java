/*
 * Static predicates that test whether an integer result code lies within one of several fixed
 * ranges, with both bounds included. For example, isRange4To30 returns true for 4 and for 30 but
 * false for 3 and for 31. The methods share no state and can be called in any order.
 */
package com.nornezo.sdk.req;

public class ResultCodeRanges {

	public static boolean isRange4To30(int code) {
		return code >= 4 && code <= 30;
	}

	public static boolean isRange101To110(int code) {
		return code >= 101 && code <= 110;
	}

	public static boolean isRange201To213(int code) {
		return code >= 201 && code <= 213;
	}

	public static boolean isRange301To310(int code) {
		return code >= 301 && code <= 310;
	}

	public static boolean isRange401To410(int code) {
		return code >= 401 && code <= 410;
	}

	/**
	 * Together with isRange401To410 this covers 401 to 419 with no overlap: 410 matches only the
	 * first method and 411 only this one.
	 */
	public static boolean isRange411To419(int code) {
		return code >= 411 && code <= 419;
	}

	public static boolean isRange501To510(int code) {
		return code >= 501 && code <= 510;
	}

	public static boolean isRange601To609(int code) {
		return code >= 601 && code <= 609;
	}

	public static boolean isRange701To707(int code) {
		return code >= 701 && code <= 707;
	}

	public static boolean isRange901To907(int code) {
		return code >= 901 && code <= 907;
	}

	public static boolean isRange10001To10006(int code) {
		return code >= 10001 && code <= 10006;
	}

	public static boolean isRange7001To7007(int code) {
		return code >= 7001 && code <= 7007;
	}

	public static boolean isRange8001To8007(int code) {
		return code >= 8001 && code <= 8007;
	}

}
