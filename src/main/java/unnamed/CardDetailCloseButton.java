/*
 * Full-screen 480x800 control on the card detail screen; activating it plays a click, writes an
 * error-level log entry and hides the screen.
 */
package unnamed;

import android.util.Log;

final class CardDetailCloseButton extends ControlledSprite {

	private CardDetailScreen scene;

	CardDetailCloseButton(CardDetailScreen screen, Entity parent, float x,
			float y, float width, float height, String name) {
		super(parent, 0, 0, 480, 800, name);
		scene = screen;
	}

	@Override
	public final void onInit() {
		scene.playSound("Click");
		Log.e("CardDetailHud", "空白");
		scene.hide();
	}

}
