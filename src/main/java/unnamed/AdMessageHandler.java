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
    	if(!adView.A) {
        	if((adView.e == false) && !(msg.what == 3) && !(msg.what == 2)){
        		adView.y = msg.what;
            	if(msg.what == 0){
            		adView.z = msg.getData().getInt("goWhere");
            	}
            	msg.what = -1;
        		ValririaADView.b(adView, "Ad finished loading");
            	
            }
	    	if (msg.what == 3){
	    		if(ValririaADView.d(adView)) {
	    			Log.i("Valriria", "Starting ad request");
	    			ValririaADView.a(adView, "start");
	    		}else{
	    			ValririaADView.c(adView, "mode is not match");
	    			adView.setVisibility(View.GONE);
	    		}
	    	}else if(msg.what == 2){
	    		int messageCode = msg.getData().getInt("responseCode");
	    		adView.p = msg.getData().getString("responseStr");
	    		if (messageCode != 200) {
	    			ValririaADView.c(adView, "Service Unavailable");
	    		}else if(adView.B && messageCode == 200 && adView.p.isEmpty()) {
	    			ValririaADView.c(adView, "Could not request ad");
	    		}else if(messageCode == 200 && adView.p.isEmpty()){
	    			ValririaADView.c(adView, "Could not request ad");
	    			ValririaADView.d(adView, "json empty");
	    		}else if(messageCode == 200 && !adView.p.isEmpty()){
	    			adView.f = false;
	    			ValririaADView.e(adView);
	    		}
	    	}else if (msg.what == 0) {
	    		ValririaADView.b(adView, "Ad finished loading");
	    		if (adView.C != null) {
					adView.C.setVisibility(View.GONE);
				}
				ValririaADView.b(adView, msg.getData().getInt("goWhere"));
	    	}else if (msg.what == 4) {
	    		ValririaADView.b(adView, "Ad finished loading");
				if (adView.v != null) {
					adView.v.setVisibility(View.GONE);
				}
				adView.t.setVisibility(View.GONE);

				if (adView.C != null) {
					adView.C.setVisibility(View.GONE);
				}
				
				ValririaADView.f(adView);
	    	}else if (msg.what == 5) {
	    		ValririaADView.b(adView, "Ad finished loading");
				if (adView.C != null) {
					adView.C.setVisibility(View.GONE);
				}
				if (adView.v != null) {
					adView.v.setVisibility(View.GONE);
				}
	    		ValririaADView.a(adView);
				adView.t.setVisibility(View.VISIBLE);
				adView.t.setImageBitmap(adView.u);
				adView.i = 0;
				ValririaADView.b(adView);
				adView.t.setTag(adView.n);
				ValririaADView.c(adView);
	    	}else if (msg.what == 6) {
	    		final String error = (String)(msg.obj);
				Handler handler = new Handler();
				handler.postDelayed(new AdDelayedErrorTask(this, error), 5000); 
	    	}else if (msg.what == 7){
	    		String message = msg.getData().getString("msg");

	    		if(!adView.w && adView.x != null){
	    			adView.x.a();
	    			adView.w = true;
					
	    			Log.i("Valriria",message);
				}
	    	}else if (msg.what == 8){
	    		String message = msg.getData().getString("msg");
	    		if(!adView.w && adView.x != null){
	    			adView.x.b();
	    			adView.w = true;
	    			Log.w("Valriria",message);
	    		}
	    	}
    	}
 	    super.handleMessage(msg);
	}
}
