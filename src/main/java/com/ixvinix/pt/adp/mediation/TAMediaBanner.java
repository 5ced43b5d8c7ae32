/*
 * Adapts AdMob's custom-event banner interface to a TWMAdView. requestBannerAd maps the AdMob size
 * and targeting fields onto their TWM equivalents, builds the view with the server parameter,
 * attaches a BannerAdListener that wraps both this adapter and the AdMob listener, and starts
 * loading. The view stays in a field so that destroy can release it. Before any request, destroy
 * does nothing.
 */
package com.ixvinix.pt.adp.mediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.TWMAdView;

import unnamed.BannerAdListener;

/**
 * 提供給Google AdMob Mediation使用的類別
 * 
 */
public class TAMediaBanner implements CustomEventBanner {
	private static final String TAG = "TAMediaBanner";
	public TWMAdView adView = null;

	/*
	 * Translate between the TWM request and the Google request
	 */
	private TWMAdRequest convertAdRequest(MediationAdRequest request) {
		TWMAdRequest adRequest = new TWMAdRequest();
		if (request.getBirthday() != null)
			adRequest.setBirthday(request.getBirthday());
		if (request.getAgeInYears() != null)
			adRequest.setAge(request.getAgeInYears());
		if (request.getGender() != null) {
			if (request.getGender().equals(Gender.FEMALE))
				adRequest.setGender(TWMAdRequest.Gender.FEMALE);
			else if (request.getGender().equals(Gender.MALE))
				adRequest.setGender(TWMAdRequest.Gender.MALE);
			else
				adRequest.setGender(TWMAdRequest.Gender.UNKNOWN);
		}

		return adRequest;
	}

	/**
	 * Each of the four known sizes maps one-to-one. Any other size, such as a custom width and
	 * height, falls back to TWM BANNER instead of failing.
	 */
	private TWMAdSize convertAdSize(AdSize adSize) {
		if (adSize.equals(AdSize.BANNER))
			return TWMAdSize.BANNER;
		else if (adSize.equals(AdSize.IAB_BANNER))
			return TWMAdSize.IAB_BANNER;
		else if (adSize.equals(AdSize.IAB_MRECT))
			return TWMAdSize.IAB_MRECT;
		else if (adSize.equals(AdSize.IAB_LEADERBOARD))
			return TWMAdSize.IAB_LEADERBOARD;
		else
			return TWMAdSize.BANNER;
	}

	@Override
	public void destroy() {
		if (adView != null)
			adView.destroy();
	}

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest request, Object customEventExtra) {
		Log.d(TAG, "requestBannerAd(" + serverParameter + "/" + label
				+ ") invoked!!");
		// Each call replaces adView, so destroy acts only on the most recently requested view.
		adView = new TWMAdView(activity, convertAdSize(adSize), serverParameter);
		adView.setAdListener(new BannerAdListener(this, listener));
		adView.loadAd(convertAdRequest(request));
	}
}
