package unnamed;

import com.welmelor.lib.YoActivity;

/** Options: opens the game's store page to rate it. */
final class RateButton extends ControlledSprite {

	String sound;

	RateButton(Entity root, float x, float y, String id) {
		super(root, x, y, id);
	}

	@Override
	public final void onInit() {
		YoActivity.getInstance().playSound(sound);
		YoActivity.getInstance().openMarketPage();
	}
}
