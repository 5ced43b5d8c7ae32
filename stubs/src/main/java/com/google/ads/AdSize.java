// Stand-in for the legacy Google AdMob SDK's AdSize (the ad network is an outside service): banner sizes in dp.
package com.google.ads;

import android.content.Context;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_BANNER = new AdSize(468, 60);
	public static final AdSize IAB_MRECT = new AdSize(300, 250);
	public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

	private final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
	}

	@Override
	public int hashCode() {
		return width * 31 + height;
	}

	public int getWidthInPixels(Context context) {
		return Math.round(width * context.getResources().getDisplayMetrics().density);
	}
}
