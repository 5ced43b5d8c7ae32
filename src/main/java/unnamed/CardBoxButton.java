/*
 * Empty card-box slot in the deck grid, fixed at 100 by 141. A tap does what UnuseTabButton does:
 * unless tabMode is already 1, it sets it to 1, shows unuseCardGroup through switchGroup and
 * restarts the slide animations on both tabs.
 */
package unnamed;

final class CardBoxButton
	extends ControlledSprite {

	private DeckLayer deckLayer;

	CardBoxButton(DeckLayer layer, BaseScene scene, float x, float y, float width, float height,
			String textureName) {
		super(scene, x, y, 100.0f, 141.0f, textureName);
		deckLayer = layer;
	}

	@Override
	public final void onInit() {
		if (deckLayer.tabMode != 1) {
			deckLayer.showMessage("Open");
			deckLayer.tabMode = 1;
			deckLayer.switchGroup(deckLayer.unuseCardGroup);
			deckLayer.unuseTab.clearModifiers();
			deckLayer.unuseTab.addModifier(new HorizontalMoveAction(0.2f, 398.0f, 480.0f - deckLayer.unuseTab.getLeft(), EaseFunction.getInstance()));
			deckLayer.useTab.clearModifiers();
			deckLayer.useTab.addModifier(new HorizontalMoveAction(0.2f, 0.0f, -68.0f, EaseFunction.getInstance()));
		}
	}
}
