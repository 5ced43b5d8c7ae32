/*
 * Adapts one ad SDK's banner and interstitial to the older mediation custom-event interfaces. Each
 * request destroys any earlier object of its kind before building a new one, so the class holds at
 * most one banner and one interstitial, and destroy releases both. SDK callbacks reach mediation
 * through listener wrappers that get this adapter and the mediation listener. showInterstitial
 * works on the interstitial that requestInterstitialAd created.
 */
package com.welmelor.lib.customAd;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.gartetec.ads.WSAdBanner;
import com.gartetec.ads.WSAdInterstitial;

import unnamed.KuBannerListener;
import unnamed.KuInterstitialListener;

public class KuAdCustomAd implements CustomEventBanner, CustomEventInterstitial
{
	/**
	 * Public banner view, null until the first banner request and again after destroy.
	 */
	public WSAdBanner mWSAdBanner = null;
	WSAdInterstitial mWSAdInterstitial;   

	 
	public KuAdCustomAd() {
		
	}
	 

	// 關閉或 activity destory 也要 destory Ku ad, 才釋放記憶體
	@Override
	public void destroy() {
		if (mWSAdBanner != null) {
			mWSAdBanner.destroy();
			mWSAdBanner = null;
		}    
 
		if (mWSAdInterstitial != null) {
			mWSAdInterstitial.destroy();
			mWSAdInterstitial = null;
		}
	}
	   

	@Override
    public void requestBannerAd(
    		CustomEventBannerListener listener, 
    		Activity activity,
            String label, 
            String serverParameter,
            AdSize adSize,
            MediationAdRequest mediationAdRequest,
            Object customEventExtra) 
    {
                
		
		if (mWSAdBanner != null) { 
			mWSAdBanner.destroy();  // 只能將舊 mWSAdBanner 停止
			mWSAdBanner = null;
		}

		// banner height is 0.15625 of its width (320x50)
		int appBannerWidth = adSize.getWidthInPixels(activity);
		// A width of 320 gives a height of 50, and 480 gives 75; the int cast drops any fraction.
		int appBannerHeight = (int) (0.15625 * appBannerWidth);
		
		mWSAdBanner = new WSAdBanner(activity);
	    
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				appBannerWidth, appBannerHeight);
		mWSAdBanner.setLayoutParams(layoutParams);
	    
	    mWSAdBanner.setApplicationId(serverParameter);
	    mWSAdBanner.setWSAdListener(new KuBannerListener(this, listener));
	     
	    // The load call gets the same pixel size set on the layout params, anchored with
	    // Gravity.BOTTOM.
	    mWSAdBanner.mediationLoadAd(appBannerWidth, appBannerHeight, Gravity.BOTTOM);
	    
	}    

	
	@Override
	public void requestInterstitialAd(
			CustomEventInterstitialListener listener,
            Activity activity,
            String label,
            String serverParameter,
            MediationAdRequest mediationAdRequest,
            Object customEventExtra) 
	{
		
		if (mWSAdInterstitial != null) { 
			mWSAdInterstitial.destroy();
			mWSAdInterstitial = null;
		}
		
		// The server parameter acts as the interstitial's ad id here, as it acts as the banner's
		// application id above.
		mWSAdInterstitial = new WSAdInterstitial(activity, serverParameter);
		mWSAdInterstitial.setWSAdListener(new KuInterstitialListener(this, listener));
		mWSAdInterstitial.loadAd();
		
	}


	@Override
	public void showInterstitial() {
		// The ad is shown only once the SDK reports it ready; otherwise the call does nothing.
		if (mWSAdInterstitial.isReady()) {
			mWSAdInterstitial.show();
		}
	}
	 
}
