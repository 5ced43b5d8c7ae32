/*
 * Reports a playback error to the ad view with its what code, and returns true so the media player
 * treats the error as handled.
 */
package unnamed;

import android.media.MediaPlayer;

import com.valriria.ValririaADView;

public final class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
	private final ValririaADView view;

	public VideoErrorListener2(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		ValririaADView.sendErrorStatic(view, "video error " + what);
		return true;
	}
}
