/*
 * Deck layer's unused-card tab, fixed at (398, 85). A tap, unless tabMode is already 1, sets mode
 * 1 before switchGroup so refreshPage keeps unuseCardGroup visible. It then replaces both tabs'
 * slide animations, sending this tab toward 480 minus its left edge and the use tab toward -68.
 */
package unnamed;

final class UnuseTabButton
	extends ControlledSprite {

	private DeckLayer deckLayer;

	UnuseTabButton(DeckLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 398.0f, 85.0f, textureName);
		deckLayer = layer;
	}

	@Override
	public final void onInit() {
		if (deckLayer.tabMode != 1) {
			deckLayer.showMessage("Open");
			deckLayer.tabMode = 1;
			deckLayer.switchGroup(deckLayer.unuseCardGroup);
			deckLayer.unuseTab.clearModifiers();
			deckLayer.unuseTab
				.addModifier(new HorizontalMoveAction(0.2f, 398.0f, 480.0f - deckLayer.unuseTab.getLeft(), EaseFunction.getInstance()));
			deckLayer.useTab.clearModifiers();
			deckLayer.useTab.addModifier(new HorizontalMoveAction(0.2f, 0.0f, -68.0f, EaseFunction.getInstance()));
		}
	}
}
