/*
 * A click listener that reports the first enabled action among indices 0 to 4; flags false, true,
 * true give onItemClick(1), and all false give no call.
 */
package unnamed;

import android.view.View;

import com.valriria.view.CPMBannerView;

public final class BannerItemClickListener implements View.OnClickListener
{
	private CPMBannerView view;
	
	public BannerItemClickListener(CPMBannerView view)
	{
		this.view = view;
	}
	
	public void onClick(View v)
	{
		for(int i = 0; i < 5; i++)
		{
			if (view.adData.actionEnabled[i])
			{
				view.listener.onItemClick(i);
				break;
			}
		}
	}
}
