/*
 * Timed action that shows AlignedAdHud once after the given delay and then cancels itself.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class FlushScene extends TimedAction {
	public FlushScene(YoActivity activity, float time) {
		super(time);
	}

	@Override
	public final void onAction() {
		AlignedAdHud.getInstance().show();
		cancel();
	}
}
