/*
 * A click listener that dismisses the dialog held by the interstitial video ad; the ad's dialog
 * must exist when the click arrives.
 */
package unnamed;

import android.view.View;

import com.cynomex.InterstitialVideoAd;

public final class DismissClickListener implements View.OnClickListener
{
	private InterstitialVideoAd ad;

	public DismissClickListener(InterstitialVideoAd ad)
	{
		this.ad = ad;
	}

	public final void onClick(View view)
	{
		InterstitialVideoAd.getDialog(this.ad).dismiss();
	}
}
