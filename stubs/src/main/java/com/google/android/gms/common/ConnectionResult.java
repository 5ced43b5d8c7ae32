// Stand-in for Google Play services' connection result: an error code, with no resolution to start.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {
	private final int code;

	public ConnectionResult(int code) {
		this.code = code;
	}

	/** Whether a resolution can be started. */
	public boolean a() {
		return false;
	}

	/** The error code. */
	public int c() {
		return code;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("no resolution");
	}
}
