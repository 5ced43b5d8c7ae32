// Stand-in for the ad network's click-listener type (ad network).
package com.google.android.gms.ads.internal.client;

public interface zza {
	void onAdClicked();
}
