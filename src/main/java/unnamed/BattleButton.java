/*
 * Main-menu button that, when activated, plays the click sound and asks its MainScene to open the
 * battle layer through openLayer.
 */
package unnamed;

final class BattleButton extends ControlledSprite {
	/** The main scene. */
	private MainScene owner;

	BattleButton(final MainScene pOwner, final BaseScene pBaseScene, final float pX, final float pY, final String pId) {
		super(pBaseScene, 166, 5, pId);
		this.owner = pOwner;
	}

	@Override
	public final void onInit() {
		owner.playMusic("Click");
		owner.openLayer(LayerType.BattleLayer);
	}
}
