/*
 * Handles ad-view events on the handler's thread, dispatching on msg.what. Code 3 starts a request
 * if the orientation matches, 2 takes the server response, 0, 4 and 5 show a loaded medium, 6
 * schedules a delayed retry, and 7 or 8 notify the listener once. Nothing is handled after the
 * view is destroyed. While the view is not interactive, every code except 2 and 3 is recorded in
 * pendingWhat (and the target in pendingMode for 0) instead of being handled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.valriria.ValririaADView;

@SuppressLint("HandlerLeak")
public final class AdMessageHandler extends Handler{
	ValririaADView adView;
	public AdMessageHandler(ValririaADView adView){
		super();
		this.adView = adView;
	}
	@Override
	public final void handleMessage(Message msg) {
    	if(!adView.destroyed) {
        	// Codes 2 and 3 are exempt, so requests and responses still proceed while other events
        	// are deferred.
        	if((adView.interactive == false) && !(msg.what == 3) && !(msg.what == 2)){
        		adView.pendingWhat = msg.what;
            	if(msg.what == 0){
            		adView.pendingMode = msg.getData().getInt("goWhere");
            	}
            	// Setting what to -1 makes every branch below skip the message, so it is only
            	// recorded.
            	msg.what = -1;
        		ValririaADView.sendInfo(adView, "Ad finished loading");
            	
            }
	    	if (msg.what == 3){
	    		if(ValririaADView.portOrLandStatic(adView)) {
	    			Log.i("Valriria", "Starting ad request");
	    			ValririaADView.requestDataStatic(adView, "start");
	    		}else{
	    			ValririaADView.sendErrorStatic(adView, "mode is not match");
	    			adView.setVisibility(View.GONE);
	    		}
	    	}else if(msg.what == 2){
	    		int messageCode = msg.getData().getInt("responseCode");
	    		adView.datas = msg.getData().getString("responseStr");
	    		// Any non-200 code is an error. A 200 with an empty body is also an error, with an
	    		// extra "json empty" status only outside mediation mode. Only a non-empty 200 body
	    		// is parsed.
	    		if (messageCode != 200) {
	    			ValririaADView.sendErrorStatic(adView, "Service Unavailable");
	    		}else if(adView.mediationMode && messageCode == 200 && adView.datas.isEmpty()) {
	    			ValririaADView.sendErrorStatic(adView, "Could not request ad");
	    		}else if(messageCode == 200 && adView.datas.isEmpty()){
	    			ValririaADView.sendErrorStatic(adView, "Could not request ad");
	    			ValririaADView.sendStatusStatic(adView, "json empty");
	    		}else if(messageCode == 200 && !adView.datas.isEmpty()){
	    			// Clearing requesting means later AdRequestTask runs leave out the
	    			// APP_REQUEST=Y parameter.
	    			adView.requesting = false;
	    			ValririaADView.parseData(adView);
	    		}
	    	}else if (msg.what == 0) {
	    		ValririaADView.sendInfo(adView, "Ad finished loading");
	    		if (adView.gifView != null) {
					adView.gifView.setVisibility(View.GONE);
				}
				ValririaADView.showMediaStatic(adView, msg.getData().getInt("goWhere"));
	    	}else if (msg.what == 4) {
	    		ValririaADView.sendInfo(adView, "Ad finished loading");
				if (adView.videoLayout != null) {
					adView.videoLayout.setVisibility(View.GONE);
				}
				adView.bannerView.setVisibility(View.GONE);

				if (adView.gifView != null) {
					adView.gifView.setVisibility(View.GONE);
				}
				
				ValririaADView.openBannerShare(adView);
	    	}else if (msg.what == 5) {
	    		ValririaADView.sendInfo(adView, "Ad finished loading");
				if (adView.gifView != null) {
					adView.gifView.setVisibility(View.GONE);
				}
				if (adView.videoLayout != null) {
					adView.videoLayout.setVisibility(View.GONE);
				}
	    		ValririaADView.stopVideo(adView);
				adView.bannerView.setVisibility(View.VISIBLE);
				adView.bannerView.setImageBitmap(adView.bannerBitmap);
				adView.bannerTime = 0;
				ValririaADView.showLogoStatic(adView);
				adView.bannerView.setTag(adView.adData);
				ValririaADView.scheduleRefreshStatic(adView);
	    	}else if (msg.what == 6) {
	    		final String error = (String)(msg.obj);
				Handler handler = new Handler();
				// The retry runs 5000 ms later on a new Handler bound to the current thread's
				// looper.
				handler.postDelayed(new AdDelayedErrorTask(this, error), 5000); 
	    	}else if (msg.what == 7){
	    		String message = msg.getData().getString("msg");

	    		// started guards codes 7 and 8 together: whichever arrives first while a listener
	    		// is set fires its callback, and later ones are ignored.
	    		if(!adView.started && adView.listener != null){
	    			adView.listener.onReady();
	    			adView.started = true;
					
	    			Log.i("Valriria",message);
				}
	    	}else if (msg.what == 8){
	    		String message = msg.getData().getString("msg");
	    		if(!adView.started && adView.listener != null){
	    			adView.listener.onError();
	    			adView.started = true;
	    			Log.w("Valriria",message);
	    		}
	    	}
    	}
 	    super.handleMessage(msg);
	}
}
