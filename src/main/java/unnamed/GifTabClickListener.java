/*
 * A click listener that sends the callback the first enabled action among indices 0 to 4; flags
 * false, false, true give onItemClick(2), and with none enabled nothing happens.
 */
package unnamed;

import android.view.View;

import com.valriria.view.GIFView;

public final class GifTabClickListener implements View.OnClickListener
{
	private GIFView view;
	private final AdCallback2 callback;

	public GifTabClickListener(GIFView view, AdCallback2 callback)
	{
		this.view = view;
		this.callback = callback;
	}

	public final void onClick(View v)
	{
		for (int i = 0; i < 5; i++)
		{
			if (view.adData.actionEnabled[i])
			{
				this.callback.onItemClick(i);
				break;
			}
		}
	}
}
