package com.nornezo.sdk.req;

/**
 * Outcome of a request, carried in Message.arg1 by OkHttpHelper.
 */
public enum ResponseResult {
	SUCCESS(1), FAILURE(0), NOTNEWWORK(-1);

	private final int code;

	ResponseResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * An unknown code counts as FAILURE.
	 */
	public static ResponseResult fromCode(int code) {
		for (ResponseResult r : values()) {
			if (r.code == code) {
				return r;
			}
		}
		return FAILURE;
	}

	public static ResponseResult valueOf(int code) {
		return fromCode(code);
	}
}
