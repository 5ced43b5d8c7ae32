/*
 * Main-menu story button that plays the click sound and opens LayerType.StoreLayer, which
 * MainScene maps to its StoryPanel.
 */
package unnamed;

final class StoryButton extends ControlledSprite {
	/** The main scene. */
	private MainScene owner;

	StoryButton(final MainScene pOwner, final BaseScene pBaseScene, final float pX, final float pY, final String pId) {
		super(pBaseScene, 68, -3, pId);
		this.owner = pOwner;
	}

	@Override
	public final void onInit() {
		owner.playMusic("Click");
		owner.openLayer(LayerType.StoreLayer);
	}
}
