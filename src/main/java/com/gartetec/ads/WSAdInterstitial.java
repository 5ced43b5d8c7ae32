/*
 * Loads an interstitial ad by posting request info to a fixed path and shows it by launching
 * WSAdActivity with the session bundle. Sessions live in AdRegistry under requestId, which is this
 * object's hash code. A registered session that is not yet consumed blocks new requests, and show
 * consumes it. isLoading stops overlapping requests, and ready gates show.
 */
package com.gartetec.ads;

import android.content.Context;
import android.content.Intent;

import com.gartetec.ads.activities.WSAdActivity;
import com.gartetec.ads.internal.AdHttpClient;
import com.gartetec.ads.internal.AdLogger;
import com.gartetec.ads.internal.AdRegistry;
import com.gartetec.ads.internal.AdRequestInfo;
import com.gartetec.ads.internal.AdSession;
import com.gartetec.ads.internal.AdStrings;
import com.gartetec.utils.http.HttpRequester;
import com.gartetec.utils.http.RequestParameters;

public class WSAdInterstitial {
	
	private static final boolean logEnabled = AdStrings.isLogEnabled();
	private static final String adPath = AdStrings.decode("WURARA4XHUFYW1pRFkVQSUdAW0pfH1NbWRtTV0NeUVgbTgAeWVpAUUpBRVlAXVVUHV1fVVBRSg==");
	
	Context context;
	private String appId;
	/**
	 * Equals hashCode(), and show looks the session up with hashCode() directly, so both lookups
	 * use the same key.
	 */
	int requestId = 0;
	WSAdListener adListener;
	boolean ready = false;

	
	boolean isLoading = false;
	

	public WSAdInterstitial(Context context, String appId) {
		AdStrings.isLogEnabled();
		AdLogger.logPoint();
		this.context = context;
		this.appId = appId;
		this.requestId = hashCode();
	}
	
	/**
	 * Returns early while a request is in flight. It also returns early, after clearing isLoading,
	 * when an unconsumed session is already registered. Otherwise ready is cleared before sending,
	 * so isReady reports false until ready is set again.
	 */
	public final void requestAd(Boolean forceRequest)
    {
    	 if(isLoading){
    		 AdLogger.info("On loading... abort loadAd request");	 
    		 return;
    	 }else
    		 isLoading = true;
    	
    	AdSession session = AdRegistry.getInstance().get(requestId);
        if((session != null) && !session.isConsumed()){
        	AdLogger.debugPoint();
        	isLoading = false;
        	return;
        }
        
        ready = false;
        AdLogger.verbose("Load WSAdInterstitial ad");
        	
        RequestParameters params = new RequestParameters();
        AdRequestInfo infoBuilder = new AdRequestInfo(context);
        infoBuilder.setApplicationId(this.appId);
    	params.put("wsinfo", infoBuilder.build());
    	
    	HttpRequester httpClient = new HttpRequester();
    	httpClient.prepare();
    	httpClient.send(adPath, params, new InterstitialLoadCallback(this, forceRequest));
    }
	/**
	 * Leaves a consumed session registered and removes any other, then cancels pending HTTP
	 * requests for the context.
	 */
	public void destroy()
    {
    	AdLogger.verbose("Destroy WSAdInterstitial ad");
    	AdSession session = AdRegistry.getInstance().get(requestId);
    	if((session == null) || !session.isConsumed())
    		AdRegistry.getInstance().remove(requestId);
    	
    	AdHttpClient.getInstance().cancelRequests(context);
    }

	public boolean isReady() {
		return this.ready;
	}

	public void loadAd() {
		requestAd(true);
	    
	}


	public void setWSAdListener(WSAdListener listener) {
		adListener = listener;

	}

	/**
	 * Needs ready, no other pop-up showing and a registered session. The session is consumed
	 * before the activity starts, and ready is cleared so that this object cannot show the same ad
	 * twice.
	 */
	public void show() {
		if (!ready) {
			AdLogger.verbose("Interstital ad is not ready");
			return;
		}
		AdLogger.verbose("Show interstitial ad");
		if (WSAdActivity.isShowing()) {
			AdLogger.verbose("There is another pop out ad showing,  not allow to show interstitial ad.");
			return;
		}
		Intent itt = new Intent();
		itt.setClass(context, WSAdActivity.class);
		AdSession session = AdRegistry.getInstance().get(hashCode());
		
		if(session == null){
			AdLogger.debugPoint();
			return;
		}else
			AdRegistry.getInstance().get(requestId).consume();
		
		itt.putExtras(session.toBundle());
			
		WSAdActivity.setShowing();
		context.startActivity(itt);
		ready = false;
	}

}
