package com.velbeno.alpha.ningxia.model.enums;

/**
 * How a list of programmes is laid out: To22 a two-column grid of wide pictures, To32 a
 * three-column grid of posters, To1n a single horizontal line.
 */
public enum DATA_STATE {
	To22(1), To32(2), To1n(3);

	private final int value;

	DATA_STATE(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
