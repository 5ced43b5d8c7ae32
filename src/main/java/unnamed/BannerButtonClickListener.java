package unnamed;

import android.view.View;

import com.valriria.view.CPMBannerView;

public final class BannerButtonClickListener implements View.OnClickListener
{
	private CPMBannerView bannerView;
	
	public BannerButtonClickListener(CPMBannerView view)
	{
		bannerView = view;
	}
	
	public void onClick(View v)
	{
		// First set flag of five wins; actionEnabled needs at least five entries.
		for(int i = 0; i < 5; i++)
		{
			if (bannerView.adData.actionEnabled[i])
			{
				bannerView.listener.onItemClick(i);
				break;
			}
		}
	}
}
