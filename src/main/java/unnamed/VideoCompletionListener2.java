/*
 * When playback completes, sets the resume index one second before the end and reports the video
 * as finished.
 */
package unnamed;

import android.media.MediaPlayer;

import com.valriria.view.ExpandVideoView;

public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener
{
	private ExpandVideoView view;

	public VideoCompletionListener2(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final void onCompletion(MediaPlayer mp)
	{
		// lastPosition holds the duration, so a 30000 ms video gives index 29000; a video of 1000
		// ms or less gives an index that is not positive, which the prepared listener treats as
		// starting from zero.
		this.view.index = (this.view.lastPosition - 1000);
	    this.view.listener.onVideoFinished();
	}
}
