/*
 * A click listener that shows the video view's ending card through the view's static helper, the
 * same action as the mute click listener.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoSoundToggleListener implements View.OnClickListener
{
	private ExpandVideoView view;

	public VideoSoundToggleListener(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final void onClick(View view)
	{
		ExpandVideoView.showEndingCard(this.view);
	}
}
