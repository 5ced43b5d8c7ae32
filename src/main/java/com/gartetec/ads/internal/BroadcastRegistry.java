/*
 * Wraps a listener in a receiver filtered on one action and registers it on the stored context.
 * The receiver is returned so the caller can unregister it. The banner id is used only in the
 * debug log.
 */
package com.gartetec.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Registers a banner's receivers; each broadcast action runs one listener. */
public final class BroadcastRegistry {
	private final Context context;
	private final int bannerId;

	public BroadcastRegistry(Context context, int bannerId) {
		this.context = context;
		this.bannerId = bannerId;
	}

	public BroadcastReceiver register(String action, final AnimationEndListener listener) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The intent's contents are ignored; only the arrival of the action matters.
				listener.onTriggered();
			}
		};
		IntentFilter filter = new IntentFilter(action);
		// From API 33 the export flag is passed explicitly; exported matches how older versions
		// treat a receiver registered without a flag, so other apps' broadcasts can reach it.
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
		AdLogger.debug("Banner " + bannerId + " listens for " + action);
		return receiver;
	}
}
