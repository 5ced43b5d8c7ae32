/*
 * After the resume seek finishes, starts playback and posts the view's progress runnable, reaching
 * the view through the prepared listener that registered this one.
 */
package unnamed;

import android.media.MediaPlayer;

final class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
{
	private VideoPreparedListener2 listener;
	
	VideoSeekCompleteListener(VideoPreparedListener2 listener)
	{
		this.listener = listener;
	}
	
	public void onSeekComplete(MediaPlayer mp)
	{
		this.listener.view.videoView.start();
		this.listener.view.handler.post(this.listener.view.progressRunnable);
	}
}
