package com.velbeno.alpha.ningxia.panel;

import android.os.Bundle;

import com.velbeno.alpha.ningxia.bus.MessageBus;

/**
 * Opens panel id with its arguments; the panels are opened by whoever listens on MessageBus.
 */
public class PanelManage {

	private static final PanelManage instance = new PanelManage();

	public static PanelManage getInstance() {
		return instance;
	}

	public void PushView(int id, Bundle bundle) {
		MessageBus.getInstance().post(id, bundle);
	}
}
