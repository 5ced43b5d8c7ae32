/*
 * Deck layer's used-card tab, fixed at (0, 85). A tap, unless tabMode is already 0, sets mode 0
 * before switchGroup shows useCardGroup. It then replaces both tabs' animations with
 * UnuseTabButton's value pairs swapped, returning the tabs toward 0 and 398.
 */
package unnamed;

final class UseTabButton
	extends ControlledSprite {

	private DeckLayer deckLayer;

	UseTabButton(DeckLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 0.0f, 85.0f, textureName);
		deckLayer = layer;
	}

	@Override
	public final void onInit() {
		if (deckLayer.tabMode != 0) {
			deckLayer.showMessage("Open");
			deckLayer.tabMode = 0;
			deckLayer.switchGroup(deckLayer.useCardGroup);
			clearModifiers();
			addModifier(new HorizontalMoveAction(0.2f, -68.0f, 0.0f, EaseFunction.getInstance()));
			deckLayer.unuseTab.clearModifiers();
			deckLayer.unuseTab
				.addModifier(new HorizontalMoveAction(0.2f, 480.0f - deckLayer.unuseTab.getLeft(), 398.0f, EaseFunction.getInstance()));
		}
	}
}
