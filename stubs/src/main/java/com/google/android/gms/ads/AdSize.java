// Stand-in for Google Mobile Ads' AdSize (the ad network is an outside service): banner sizes in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	/** Full screen width; 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	private final int widthDp;
	private final int heightDp;

	public AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	public int getWidthInPixels(Context context) {
		if (widthDp < 0) {
			return context.getResources().getDisplayMetrics().widthPixels;
		}
		return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
	}
}
