package unnamed;

import com.welmelor.lib.YoActivity;

/** Options: turns sound and music on and off. */
final class AudioButton extends ToggleButton {

	String sound;

	AudioButton(Entity root, float x, float y, String id) {
		super(root, x, y, id);
		setOn(YoActivity.getInstance().isSoundEnabled() ? 0 : 1);
	}

	@Override
	public final void onInit() {
		boolean on = !YoActivity.getInstance().isSoundEnabled();
		YoActivity.getInstance().setSoundEnabled(on);
		setOn(on ? 0 : 1);
		YoActivity.getInstance().playSound(sound);
	}
}
