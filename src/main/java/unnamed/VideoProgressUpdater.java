/*
 * A polling task that keeps the video overlay in step with playback. It reposts itself every 200
 * ms while the video plays or stays visible. On each playing tick it applies the volume, advances
 * the progress bar and countdown, saves the position as the resume index and fires the impression
 * once. It stops when the video view or ad data is gone, or when the video is neither playing nor
 * visible.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoProgressUpdater implements Runnable
{
	private ExpandVideoView view;

	public VideoProgressUpdater(ExpandVideoView view)
	{
		this.view = view;
	}	

	public void run()
	{
  		if (this.view.videoView == null || this.view.adData == null)
  		{
  			this.view.handler.removeCallbacks(this);
  			return;
  		}
  		
  		if(this.view.videoView.isPlaying())
    	{
    		// A positive index means playback resumed after a seek, so the pause overlay is
    		// hidden.
    		if (this.view.index > 0 && this.view.pauseOverlay.getVisibility() == View.VISIBLE)
    		{
    			this.view.pauseOverlay.setVisibility(View.GONE);
    		}
    		// lastPosition is set to the duration, which the completion listener uses to work out
    		// the resume index.
    		this.view.lastPosition = this.view.videoView.getDuration();
    		// A missing tag or player throws inside this block and is ignored, which leaves the
    		// volume unchanged for this tick.
    		try
    		{
    			// a tag of 0 means muted
    			if (this.view.soundButton.getTag().equals(0))
    			{
    				this.view.mediaPlayer.setVolume(0.0F, 0.0F);
    			}
    			else
    			{
    				this.view.mediaPlayer.setVolume(1.0F, 1.0F);
    			}
    		}
    		catch (Exception localException1) {}
    		// Runs again a fifth of a second later while playing.
    		this.view.handler.postDelayed(this, 200);
    		if (this.view.countdownView.getVisibility() != View.VISIBLE)
    		{
    			this.view.countdownView.setVisibility(View.VISIBLE);
    		}
    		if (this.view.progressBar.getVisibility() != View.VISIBLE)
    		{
    			this.view.progressBar.setVisibility(View.VISIBLE);
    		}
    		this.view.progressBar.setMax(this.view.videoView.getDuration());
    		this.view.progressBar.setProgress(this.view.videoView.getCurrentPosition());
    		
    		// The position is saved so a later prepare can seek back to this point.
    		this.view.index = this.view.videoView.getCurrentPosition();
    		if (this.view.adData != null && !this.view.adData.impressionSent)
    		{
    			// With an impressionTime of 5000, the impression fires on the first tick at 5000
    			// ms or later, and impressionSent stops it from firing again.
    			if(this.view.videoView.getCurrentPosition() >= this.view.adData.impressionTime)
    			{
    				this.view.adData.impressionSent = true;
    				this.view.listener.onImpression();
    			}
    		}
    		ExpandVideoView.updateCountdown(this.view);
    		return;
    	}
  		else if(this.view.videoView.getVisibility() == View.VISIBLE)
  		{
  			// When the video is not playing but still visible, as when paused, polling continues
  			// without updating the bar.
  			this.view.handler.postDelayed(this, 200);
  			return;
  		}
  		else
  		{
  			this.view.countdownView.setVisibility(View.GONE);
    	}
  		this.view.handler.removeCallbacks(this);
	}
}
