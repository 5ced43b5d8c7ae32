/*
 * Full-screen control on the card detail screen; activating it plays a click, logs an entry and
 * moves the screen's root layer to (10000, 10000).
 */
package unnamed;

import android.util.Log;

final class CardIntroButton extends ControlledSprite {

	private CardDetailScreen scene;

	CardIntroButton(CardDetailScreen screen, Entity parent, float posX,
			float posY, float width, float height, String name) {
		super(parent, 0, 0, 480, 800, name);
		scene = screen;
	}

	@Override
	public final void onInit() {
		scene.playSound("Click");
		Log.e("CardDetailHud","介紹空白");
		
		scene.rootLayer.setPosition(10000, 10000);
		((BaseSprite) null).setAlpha(1.0f);
	}

}
