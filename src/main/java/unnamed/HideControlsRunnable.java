/*
 * A runnable that hides the video view's ending card if there is one, and swallows any exception
 * raised while doing so.
 */
package unnamed;

import com.valriria.view.ExpandVideoView;

public final class HideControlsRunnable implements Runnable
{
	private ExpandVideoView view;

	public HideControlsRunnable(ExpandVideoView view)
	{
		this.view = view;
	}

	public void run()
	{
		try
		{
			if(this.view.endingCard == null)
			{
				return;
			}
			// 8 is View.GONE.
			this.view.endingCard.setVisibility(8);
		}
		catch(Exception e) {}
	}
}
