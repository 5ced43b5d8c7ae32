/*
 * On a tap, onInit plays the button's sound, then opens PAGE through YoActivity.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/** Options: opens the game's fan page. */
final class FacebookButton extends ControlledSprite {

	static final String PAGE = "http://gamestudio.example/fanpage";
	/**
	 * The constructor does not set this, so it stays null unless assigned before a tap.
	 */
	String sound;

	FacebookButton(Entity root, float x, float y, String id) {
		super(root, x, y, id);
	}

	@Override
	public final void onInit() {
		YoActivity.getInstance().playSound(sound);
		YoActivity.getInstance().openUrl(PAGE);
	}
}
