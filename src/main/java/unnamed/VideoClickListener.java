package unnamed;

import android.view.View;

import com.valriria.ValririaADView;

/**
 * A tap on the inline video opens the full-screen player.
 */
public final class VideoClickListener implements View.OnClickListener {
	private final ValririaADView view;

	public VideoClickListener(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ValririaADView.launchPlayerStatic(view);
	}
}
