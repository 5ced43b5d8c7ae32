package unnamed;

import android.media.MediaPlayer;

import com.valriria.ValririaADView;

/**
 * When the inline video ends, the view asks for the next ad.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private final ValririaADView view;

	public VideoCompletionListener(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		view.videoPosition = 0;
		ValririaADView.requestDataStatic(view, "video completed");
	}
}
