package unnamed;

import com.valriria.ValririaADView;

public final class AdImageLoadTask implements Runnable {
	private ValririaADView adView;
	public AdImageLoadTask(ValririaADView valririaADView) {
		this.adView = valririaADView;
	}

	@Override
	public final void run() {
		if (AdUtils2.cacheImage(adView.a, adView.n.g, (int) adView.g)) {
			adView.l.sendEmptyMessage(4);
		} else {
			ValririaADView.c(adView, "fail to load image");
			if(!adView.B) {
				ValririaADView.d(adView, "cpc is null");
			}
		}
	}
}
