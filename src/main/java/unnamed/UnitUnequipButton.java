/*
 * Moves the card at teamSlot from usedCards back to unusedCards and lowers the visible box count.
 * It then rebuilds the deck layer, animates the lord panel and the unuse tab, and hides the
 * screen. No capacity check is needed here.
 */
package unnamed;

final class UnitUnequipButton extends ControlledSprite {
	
	private CardDetailScreen scene;

	UnitUnequipButton(CardDetailScreen screen, Entity parent, float x,
			float y, String name) {
		super(parent, 172, 725, name);
		scene = screen;
	}

	@Override
	public final void onInit() {
		scene.playSound("SelectUnit");
		
		DeckLayer layer = scene.resources;
		// The count is lowered only while above zero, so it never goes negative.
		if(layer.visibleCardBoxes.read().intValue() != 0) {
			layer.visibleCardBoxes.add(-1);
		}
		
		PlayerData data = PlayerData.getInstance();
		
		int index = scene.teamSlot;	
		StatPair stat = data.usedCards.get(index);
		data.usedCards.remove(index);
		data.unusedCards.add(stat);
		data.sortCards();
		scene.resources.dirty = true;
		DeckLayer.getInstance().clearGroups();
		layer.showLord(this.scene.unitId);

		layer.lordPanel.stopActions();
		// Same animation as equipping, but the panel moves toward x 270 instead of 0.
		layer.lordPanel.addEntity(new ActionGroup(new ScaleAction2(0.5f, 0, 1, Interpolator.getInstance()), new MoveAction(0.2f,
				layer.lordPanel.getX(), 270, layer.lordPanel.getY(), 0, layer.moveListener)));
		layer.lordPanel.addEntity(new ActionGroup(layer.moveEndListener, new DelayAction(0.5f),
				new ScaleAction2(0.2f, 1, 0.2f), new FadeAction(0.1f, 1, 0f)));
		layer.unuseTab.stopActions();
		layer.unuseTab.addEntity(new ActionGroup(new DelayAction(0.8f),
				new ScaleAction2(0.1f, 1, 1.2f), new ScaleAction2(0.1f, 1.2f, 1)));
		scene.hide();
	}

}
