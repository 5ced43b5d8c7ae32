package unnamed;

import android.media.MediaPlayer;

import com.valriria.ValririaADView;

/**
 * Plays the inline video muted from videoPosition and lifts the black cover.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	private final ValririaADView view;

	public VideoPreparedListener(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.setVolume(0f, 0f);
		view.videoLayout.removeView(view.blackCover);
		view.videoView.seekTo(view.videoPosition);
		view.videoView.start();
	}
}
