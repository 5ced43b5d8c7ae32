/*
 * Adapts AdMob's custom-event interstitial interface to TWMInterstitialAd. requestInterstitialAd
 * converts the targeting, creates the ad with the server parameter, attaches an
 * InterstitialAdListener2 wrapping this adapter and the AdMob listener, and starts loading.
 * showInterstitial depends on an earlier request having stored the ad, and destroy holds no
 * resources.
 */
package com.ixvinix.pt.adp.mediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdRequest.Gender;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMInterstitialAd;

import unnamed.InterstitialAdListener2;

/**
 * 提供給Google AdMob Mediation使用的類別
 * 
 */
public class TAMediaInterstitial implements CustomEventInterstitial {
	private static final String TAG = "TAMediaInterstitial";
	private TWMInterstitialAd interstitialAd = null;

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

	@Override
	public void destroy() {
	}

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest request, Object customEventExtra) {
		Log.d(TAG, "requestInterstitialAd(" + serverParameter + "/" + label
				+ ") ");
		// The stored ad is overwritten on every request, so showInterstitial always targets the
		// latest one.
		interstitialAd = new TWMInterstitialAd(activity, serverParameter);
		interstitialAd.setAdListener(new InterstitialAdListener2(this, listener));
		interstitialAd.loadAd(convertAdRequest(request));
	}

	@Override
	public void showInterstitial() {
		// If called before requestInterstitialAd, the field is still null and nothing is shown.
		if (interstitialAd != null)
			interstitialAd.show();
	}
}
