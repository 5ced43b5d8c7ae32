// Stand-in for Google Play services' AdvertisingIdClient: a random id made once and kept in
// SharedPreferences, with a stored limit-ad-tracking flag (default off).
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

import unnamed.PlayServicesNotAvailableException;
import unnamed.PlayServicesRepairableException;

public class AdvertisingIdClient {
	/**
	 * Unlike Play services, which throws IllegalStateException when called on the main thread,
	 * this stub runs on any thread and never throws the exceptions it declares.
	 */
	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, PlayServicesNotAvailableException, PlayServicesRepairableException {
		SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
		synchronized (AdvertisingIdClient.class) {
			if (!prefs.contains("id")) {
				prefs.edit().putString("id", UUID.randomUUID().toString()).commit();
			}
		}
		return new Info(prefs.getString("id", null), prefs.getBoolean("limit", false));
	}

	public static final class Info {
		private final String id;
		private final boolean limitAdTracking;

		Info(String id, boolean limitAdTracking) {
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTracking;
		}
	}
}
