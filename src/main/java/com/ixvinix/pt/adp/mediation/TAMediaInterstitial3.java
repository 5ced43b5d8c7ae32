/*
 * Works like the other interstitial adapters, but it also registers the running device as a test
 * device on every converted request. That device is identified by the MD5 hex of its ANDROID_ID,
 * which is read through the context in YoActivity.instance. Events go through a
 * LoggingInterstitialAdListener that wraps this adapter and the AdMob listener.
 */
package com.ixvinix.pt.adp.mediation;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.ads.AdRequest.Gender;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.welmelor.lib.YoActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.LoggingInterstitialAdListener;

/**
 * 提供給Google AdMob Mediation使用的類別
 * 
 */
public class TAMediaInterstitial3 implements CustomEventInterstitial {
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

		// The device id depends on YoActivity.instance being set. If it is null, getDeviceId
		// catches the resulting exception, logs it and returns null.
		adRequest.addTestDevice(getDeviceId(YoActivity.instance));
		return adRequest;
	}
	
	/**
	 * Returns the lowercase 32-character hex MD5 of the string's default-charset bytes. It returns
	 * null for null input or when MD5 is unavailable.
	 */
	private String convertToMD5ID(String aStr) {
		String retVal = null;
		try {
			if (aStr != null) {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(aStr.getBytes());
				byte[] digest = md.digest();
				// Signum 1 keeps the value non-negative, so no minus sign appears. Leading zero
				// bytes vanish in toString(16), for example a digest starting 0x0A yields 31
				// characters, which the loop pads back to 32.
				BigInteger bigInt = new BigInteger(1, digest);
				String hashText = bigInt.toString(16);
				while (hashText.length() < 32) {
					hashText = "0" + hashText;
				}
				return hashText;
			}
		} catch (NoSuchAlgorithmException e) {
		}
		return retVal;
	}

	@Override
	public void destroy() {
	}
	
	/**
	 * Returns null when ANDROID_ID is missing or when reading it throws.
	 */
	protected String getDeviceId(Context context) {
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(deviceId != null) deviceId = convertToMD5ID(deviceId);
        } catch(Exception e) {
            Log.e("getDeviceId", e.getMessage(), e);
        }
        return deviceId;
    }

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest request, Object customEventExtra) {
		interstitialAd = new TWMInterstitialAd(activity, serverParameter);
		interstitialAd.setAdListener(new LoggingInterstitialAdListener(this, listener));
		interstitialAd.loadAd(convertAdRequest(request));
	}

	@Override
	public void showInterstitial() {
		if (interstitialAd != null)
			interstitialAd.show();
	}
}
