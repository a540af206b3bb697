package com.nornezo.sdk.models.product;

/**
 * A product that can be ordered.
 */
public class ProductInfo {
	public String productName;
	public String productDesc;
	public String price;
	public int unsubscribe;
}
