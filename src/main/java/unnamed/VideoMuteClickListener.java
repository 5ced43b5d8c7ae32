/*
 * A click listener that shows the video view's ending card through the view's static helper; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoMuteClickListener implements View.OnClickListener
{
	private ExpandVideoView view;

	public VideoMuteClickListener(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final void onClick(View view)
	{
		ExpandVideoView.showEndingCard(this.view);
	}
}
