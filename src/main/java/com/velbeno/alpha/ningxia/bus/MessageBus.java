package com.velbeno.alpha.ningxia.bus;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers panel requests (id, Bundle) to the registered listeners, e.g. the activity that opens
 * the panels. The ids are 3 filter page, 4 player, 5 login, 12 category page, 21 activity page.
 */
public class MessageBus {

	public interface OnMessageListener {
		void onMessage(int id, Bundle bundle);
	}

	private static final MessageBus instance = new MessageBus();

	private final List<OnMessageListener> listeners = new ArrayList<OnMessageListener>();

	public static MessageBus getInstance() {
		return instance;
	}

	public void register(OnMessageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister(OnMessageListener listener) {
		listeners.remove(listener);
	}

	public void post(int id, Bundle bundle) {
		for (OnMessageListener listener : new ArrayList<OnMessageListener>(listeners)) {
			listener.onMessage(id, bundle);
		}
	}
}
