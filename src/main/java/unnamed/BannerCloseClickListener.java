/*
 * A click listener that passes any tap to the banner listener's close(), whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valriria.view.CPMBannerView;

public final class BannerCloseClickListener implements View.OnClickListener
{
	private CPMBannerView bannerView;

	public BannerCloseClickListener(CPMBannerView view)
	{
		bannerView = view;
	}

	public void onClick(View v)
	{
		bannerView.listener.close();
	}
}
