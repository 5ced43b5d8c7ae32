package com.welmelor.lib.customAd;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.vm5.adn.api.AdnView;

import java.util.Random;

import unnamed.AdConfig;
import unnamed.AdRequest2;
import unnamed.AdnBannerListener;

public class JsAdCustomAd implements CustomEventBanner 
{
	private final static String TAG = "AdnBanner";
	   
	private AdnView mAdnView;
		
    public JsAdCustomAd() {
		super();
	}

	@Override
    public void onDestroy() {
        if (mAdnView != null) {
        	// This only drops the reference; nothing is called on the view itself.
        	mAdnView = null;
        }
    }

    @Override
    public void onPause() {
        // Custom events don't need to take any action when the rest of the
        // application underneath them pauses.
    }

    @Override
    public void onResume() {
        // Custom events don't need to take any action when the rest of the
        // application underneath them resumes.
    }
    
	// Example method for custom event class. This is called to request an ad
    // from this custom event.
	@Override
    public void requestBannerAd(
            Context context, 
    		CustomEventBannerListener listener,
            String serverParameter,
            AdSize adSize,
            MediationAdRequest mediationAdRequest,
            Bundle customEventExtra) 
    {
		
		mAdnView = new AdnView(context, serverParameter, 0);
		int appAdSize;
		
		// randomly request a video (1) or a playable (2) ad
		float xRand = new Random().nextInt(2);
		// nextInt(2) yields 0 or 1 with equal odds, so 1 maps to a video request (1) and 0 to a
		// playable request (2).
		if (xRand == 1) {
			appAdSize = 1;
			
		} else {
			appAdSize = 2;
		}
		
		
		Log.d(TAG, "Request a " + (appAdSize == 2? "playable" : "video") + " ad.");
		
        AdConfig config = new AdConfig(context);
        config.adType = "banner";
        config.auid = serverParameter;
        config.sizeType = appAdSize;
        // orientation is never assigned in this method, so the request carries whatever AdConfig's
        // constructor left there.
        AdRequest2 req = new AdRequest2(config.context, config.sizeType, (byte) 0);
        req.setAdType(config.adType);
        req.setOrientation(config.orientation);
        req.setAuid(config.auid);
        
   	    // The listener is attached before the request is sent, so load callbacks reach the
   	    // mediation listener.
   	    mAdnView.setAdnListener(new AdnBannerListener(mAdnView, listener));
            	       
        mAdnView.showAd(req);

    }    
	
}
