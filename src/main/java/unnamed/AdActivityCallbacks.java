package unnamed;

import android.view.ViewGroup;

import com.valriria.ValririaActivity;

public final class AdActivityCallbacks implements AdCallback2 {

	private ValririaActivity activity;

	public AdActivityCallbacks(ValririaActivity act) {
		activity = act;
	}

	@Override
	public final void showAdContent() {
		activity.k.m = true;
		AdUtils2.reportClickAsync(activity.h, activity.e,
				activity.f, activity.g, activity.k.c,
				activity.n);
	}

	@Override
	public final void hideAdOverlay() {
		activity.k.m = false;
		
	}

	@Override
	public final void onAdFailed() {
		ValririaActivity.b(activity);
	}

	@Override
	public final void showAdStep(int where) {
		ValririaActivity.a(activity, where);
	}
	@Override
	public final void onAdShown() {
	}
	@Override
	public final void onAdPaused() {
	}
	@Override
	public final void onAdClosed() {
		ValririaActivity.b(activity);
	}

	@Override
	public final void showAdBanner(ViewGroup parent, boolean lowRes) {
        if(activity.c){
        	AdUtils2.addValririaLogo(activity.getApplicationContext(), (int)(activity.i * 0.06), parent, lowRes);
        }else{
        	AdUtils2.addValririaLogo(activity.getApplicationContext(), (int)(activity.j * 0.06), parent, lowRes);
        }
	}
	@Override
	public final void finishActivity() {
		activity.finish();
	}
	@Override
	public final void closeAdLayer() {
		if(activity.d == 0){
			activity.finish();
		}else{
			activity.m.removeView(activity.l);
	        activity.l = null;
			ValririaActivity.a(activity);

		}
	}


}
