/*
 * Once the player is prepared, keeps it on the view for later volume changes and starts it muted.
 * It then either resumes from the saved index or starts from the beginning and begins progress
 * updates.
 */
package unnamed;

import android.media.MediaPlayer;

import com.valriria.view.ExpandVideoView;

public final class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener
{
	ExpandVideoView view;
	
	public VideoPreparedListener2(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final void onPrepared(MediaPlayer mp)
	{
		this.view.mediaPlayer = mp;
		mp.setVolume(0.0F, 0.0F);
		// With a positive index, playback and updates start only after the seek completes, in
		// VideoSeekCompleteListener.
		if(this.view.index > 0)
		{
			try
			{
				this.view.videoView.seekTo(this.view.index);
			}
			catch(Exception e)
			{
				// A failed seek is printed, but the seek-complete listener is still registered.
				e.printStackTrace();
			}
			mp.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
		}
		else
		{
			this.view.videoView.start();
			this.view.handler.post(this.view.progressRunnable);
		}
	}
}
