/*
 * Full-screen backdrop of the card selection screen, always 480 by 800 whatever the position
 * arguments; touching it calls the screen's hide2.
 */
package unnamed;

final class ActionBgButton2 extends ControlledSprite {
	private CardSelectScene owner;

	ActionBgButton2(CardSelectScene owner, Entity root, float x, float y, float w, float h, String tex) {
		super(root, 0.0f, 0.0f, 480.0f, 800.0f, tex);
		this.owner = owner;
	}

	@Override
	public final void onInit() {
		owner.hide2();
	}
}
