/*
 * A player error listener that closes the video through its listener, whatever the error codes
 * are.
 */
package unnamed;

import android.media.MediaPlayer;

import com.valriria.view.ExpandVideoView;

public final class VideoErrorListener3 implements MediaPlayer.OnErrorListener
{
	private ExpandVideoView view;

	public VideoErrorListener3(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final boolean onError(MediaPlayer mp, int arg1, int arg2)
	{
		this.view.listener.close();
		// Returning true marks the error as handled, so the player does not also call the
		// completion listener.
		return true;
	}
}
