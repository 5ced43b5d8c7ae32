// Stand-in for Google Mobile Ads' banner view (the ad network is an outside service): a load fills it with
// a plain placeholder of the ad size and tells its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
	private AdSize adSize;
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				removeAllViews();
				TextView ad = new TextView(getContext());
				ad.setText("Ad");
				ad.setGravity(Gravity.CENTER);
				ad.setBackgroundColor(Color.rgb(40, 90, 160));
				ad.setTextColor(Color.WHITE);
				addView(ad, new LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void destroy() {
		removeAllViews();
	}
}
