package com.nornezo.sdk.models.product;

/**
 * A subscription the user holds.
 */
public class SubInfo {
	public String productName;
	public String productDesc;
	public String price;
	public int unsubscribe;
}
