/*
 * A click listener that passes any tap to the video view's listener as onDismissClick.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoDismissClickListener implements View.OnClickListener
{
	private ExpandVideoView view;

	public VideoDismissClickListener(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final void onClick(View view)
	{
		this.view.listener.onDismissClick();
	}
}
