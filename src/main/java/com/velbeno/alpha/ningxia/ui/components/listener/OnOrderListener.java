package com.velbeno.alpha.ningxia.ui.components.listener;

/**
 * Told when an order is confirmed (true, the ProductInfo) or an unsubscribe is confirmed
 * (false, the SubInfo).
 */
public interface OnOrderListener {
	void onClick(boolean isOrder, Object info);
}
