/*
 * A click listener that flips the sound through the view's helper by passing the opposite of the
 * ad's current soundOn flag, so true becomes false.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoMuteToggleListener implements View.OnClickListener
{
	private ExpandVideoView view;

	public VideoMuteToggleListener(ExpandVideoView view)
	{
		this.view = view;
	}

	@Override
    public void onClick(View v)
	{
		ExpandVideoView.setSoundEnabled(view, !view.adData.soundOn);
    }
}
