/*
 * Sets up the game on top of YoActivity. onLoadEngine sets screen, ad and key fields and
 * initializes Parse before asking the superclass for the Engine. onLoadResources sets up in-app
 * billing through the BillingManager singleton, builds fonts and registers the scene that
 * getLogoScene later loads. onActivityResult forwards results to the billing helper and handles
 * request code 9001 for PlayGamesManager. onDestroy takes the billing helper apart field by field,
 * undoing what setup assigned.
 */
package com.welmelor.warGame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;

import com.google.android.gms.ads.AdSize;
import com.parse.Parse;
import com.welmelor.lib.YoActivity;

import unnamed.BillingErrorHandler;
import unnamed.BillingHelper;
import unnamed.BillingManager;
import unnamed.BillingResult;
import unnamed.BillingServiceConnection;
import unnamed.BillingSetupListener;
import unnamed.BitmapTexture;
import unnamed.DeviceUtils;
import unnamed.Engine;
import unnamed.Entity;
import unnamed.ExitTask2;
import unnamed.FontFactory;
import unnamed.LoadingScene2;
import unnamed.LogoScene;
import unnamed.OutlineFont;
import unnamed.PlayGamesManager;
import unnamed.ScreenOrientation;
import unnamed.TextureOptions;

public class WarGameActivity extends YoActivity 
{
	@Override
	public final Entity getLogoScene() 
	{
		// Relies on onLoadResources having registered a scene under "LogoScene" through addScene.
		sceneMap.get("LogoScene").onLoad();  // Load
		
		return sceneMap.get("LogoScene").camera;
	}
 

	@Override
	public final Engine onLoadEngine() 
	{
	  	/** 基本設定 **/
		width = 480;
		height = 800;
		orientation = ScreenOrientation.PORTRAIT;
		testMode = false;
		debugFlag = false;
		FULLSCREEN = true;
		
		
		/** admob **/
		adEnable = true;
		adGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		adSize = AdSize.SMART_BANNER;
		debugMode = true;
		adLogEnable = true;
		adType = 2;
		adUnitID = "YOUR_BANNER_AD_UNIT_ID";
		// The interstitial load starts during engine setup, before super.onLoadEngine runs.
		loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		
		secretKey = "YOUR_SECRET_KEY";
		gameKey = "YOUR_GAME_KEY";
		 
	
		/** parse.com **/
		Parse.initialize(this, 
				DeviceUtils.decrypt("e0KQI+Kph+OtZdZ7mKHmLJTSr/Q2DmyF8wgesS2DgyDM4apNrMNC4dpsjCPhWCkG", "warGame"), 
				DeviceUtils.decrypt("fTNyI4xezQAU6+Elnm7RevMfblM70+9fpNWy7+cebQrHKarcv/KBTG3T8buaJ9Zb", "warGame"));
		
		// The Engine comes from YoActivity, and every field above is set before it is asked for
		// one.
		return super.onLoadEngine();
	}

	
    @Override
    public final void onLoadResources()
    {
    	/** IAP **/
    	BillingManager billingMgr = BillingManager.getInstance();
        BillingErrorHandler errHandler = new BillingErrorHandler(this);
        try {
    		// The helper is built from the manager's context and the key string; the steps below
    		// run its setup inline on that same helper.
    		billingMgr.helper = new BillingHelper(billingMgr.context,
    				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiBPc8L+QiSWQ8HOOUkqnbzXNQTbA8jPymTcm049UTiBBEV1ZnF8hOy4h6ewVjt3JfqHI6kAMSVLQKPRKXvOlwAGRw5u58uqakFw5kyweR2yi9NPPVw+JB2oaetC8krCmAbEXPHI16L6YeP5ysmY4Sq3dEf6R/py+uhggl0CS8YFR7YKGaFfo+vzyy4tbVO/2KB5VGeYf+ztyih/WcxdYL5+CDsvv3/fdFYdmQrK+hgeL4h8UU6ITtEJ43Sj4MideR8GSe/hirhCXjLjFJBdep6mbeFYYm2pA47IXA9JGBCH0f4V/MgjdtZo/YAAWuou52iTZ77RMWFF1aI4wMS70BwIDAQAB");
    		BillingHelper helper = billingMgr.helper;
    		helper.checkNotDisposed();
    		helper.debugLog = true;
    		billingMgr.errorHandler = errHandler;
    		BillingHelper setupHelper = billingMgr.helper;
    		BillingSetupListener setupListener = new BillingSetupListener(billingMgr);
    		setupHelper.checkNotDisposed();
    		// Setup may run once per helper; a second attempt throws, and the catch below passes
    		// it to errHandler.
    		if (setupHelper.setupDone) {
    			throw new IllegalStateException("IAB helper is already set up.");
    		}
    		setupHelper.logDebug("Starting in-app billing setup.");
    		// The connection pairs the helper with the setup listener, which is the listener that
    		// receives the setup outcome.
    		setupHelper.serviceConnection = new BillingServiceConnection(setupHelper, setupListener);
    		// bind to the Play Store billing service if the device has it
    		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    		intent.setPackage("com.android.vending");
    		// Binding is tried only when some service answers the intent; otherwise the listener
    		// is told at once with a result of code 3.
    		if (!setupHelper.context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
    			// Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
    			// running.
    			setupHelper.context.bindService(intent, setupHelper.serviceConnection, 1);
    		} else if (setupListener != null) {
    			setupListener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
    		}
        
        } catch (Exception e) 	{
        	// Any exception from building or setting up the helper goes to errHandler instead of
        	// ending resource loading, so fonts and the scene still load.
        	errHandler.onError(e);
        }
    	
     
    	/** font **/
    	loadFont("White20", 20);
    	loadFont("White30", 30);
    	loadFontFromAsset("Bold20", "font.ttc", 20);  
		loadFontFromAsset("Bold30", "font.ttc", 30);
		loadFontFromAsset("Code30", "BahamasHeavyPlain.ttf", 30);
		
		// The stroked font is built only when its key is missing, which also skips loading its
		// texture again.
		if(!fontMap.containsKey("StrokBold20")) {
			BitmapTexture mTexture = new BitmapTexture(128, 128, TextureOptions.DEFAULT);	  
			OutlineFont nF = FontFactory.createStrokeFromAsset(mTexture, this, "font.ttc", 20, true, Color.WHITE, 1, Color.BLACK, false);
		
			fontMap.put("StrokBold20", nF);
			
			// The 128x128 texture and the font are loaded into their managers after the font is
			// stored in fontMap.
			YoActivity.engine.getTextureManager().loadTexture(mTexture);
			getFontManager().loadFont(nF);			
		}
		
    	LogoScene logoScene = new LoadingScene2(this, this, 1f, "TitleScene");
    	logoScene.logoDuration = 5;
    	// Registered under the key that getLogoScene looks up.
    	addScene("LogoScene", logoScene, false);
		
    }
    
 
	@Override
	public final void exit() {
		new ExitTask2(this, 0.5f, false).start();
	}

    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BillingManager billingMgr = BillingManager.getInstance();
		
		// The helper is null until onLoadResources assigns it and again after onDestroy clears it;
		// results arriving then skip billing handling.
		if (billingMgr.helper != null) {
			// Forward activity result handling to helper in case it needs it.
			billingMgr.helper.handleActivityResult(requestCode, resultCode, data);
			// The error handler sees the result code after the helper has handled the result.
			billingMgr.errorHandler.onResult(resultCode);
		}
		
		
		PlayGamesManager playMgr = PlayGamesManager.getInstance();
		Log.e("", "result code = "+resultCode);
		
	    switch (requestCode) {
	    case 9001:
	    	// Both flags are cleared for every result of this request, before the outcome is
	    	// checked.
	    	playMgr.shouldResolve = false;
	    	playMgr.isResolving = false;
	    	
			// Only RESULT_OK reconnects the client; a cancel or any other code only informs the
			// listener, and only when one is set.
			if (resultCode == Activity.RESULT_OK) {
        		playMgr.client.connect();
        		
        	} 
			else if (resultCode == Activity.RESULT_CANCELED) {
        		if(playMgr.listener != null) {
        			playMgr.listener.onSignInCancelled();       // connect fail
        		}
        	} 
			else {
        		if(playMgr.listener != null) {
        			playMgr.listener.onConnectionError(resultCode);		// error log
				}
			}
                	
        	break;
        	
	    default:
	    	break;
	    }
	         
	}
	
	
	/** ON_DESTROY **/
	@Override
	public void onDestroy() {

		// Billing teardown runs only when loaded is set; super.onDestroy runs always.
		if(loaded) {
			
			// destroy IAB
	        BillingManager mgr = BillingManager.getInstance();
	        if (mgr.helper != null) {
	        	BillingHelper helper = mgr.helper;
	        	helper.logDebug("Disposing.");
	        	// Clearing setupDone and marking disposed match the guards in the setup path, so
	        	// this helper would fail checkNotDisposed if used again.
	        	helper.setupDone = false;
	        	if (helper.serviceConnection != null) {
	        		helper.logDebug("Unbinding from service.");
	        		if (helper.context != null) {
	        			// Unbinding needs the context, so it happens before context is set to null
	        			// below.
	        			helper.context.unbindService(helper.serviceConnection);
	        		}
	        	}
	        	helper.disposed = true;
	        	helper.context = null;
	        	helper.serviceConnection = null;
	        	helper.service = null;
	        	helper.purchaseListener = null;
	        	// With the manager's helper cleared, onActivityResult skips billing handling from
	        	// then on.
	        	mgr.helper = null;
	        }
		}
		super.onDestroy();
		
	}
	
	
	@Override
	public void onPause() {
        super.onPause();
    }
	
	  
	@Override
	public void onResume() {
		super.onResume();
	}    
	
}
