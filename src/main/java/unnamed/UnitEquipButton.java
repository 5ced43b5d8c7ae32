/*
 * Moves the detail screen's card from the unused list to the used list when a custom card box is
 * free. It then rebuilds the deck layer, animates the lord panel and the use tab, and hides the
 * screen.
 */
package unnamed;

final class UnitEquipButton extends ControlledSprite {
	
	private CardDetailScreen scene;

	UnitEquipButton(CardDetailScreen screen, Entity parent, float x,
			float y, String name) {
		super(parent, 172, 725, name);
		this.scene = screen;
	}

	@Override
	public final void onInit() {
		DeckLayer layer = scene.resources;
		
		// False once the visible box count reaches or passes the maximum, e.g. 5 of 5, in which
		// case only a failure message shows.
		boolean visible = (layer.visibleCardBoxes.read().intValue() >= layer.maxCardBoxes.read().intValue()? false : true);
		if(!visible) {
			scene.playSound("Fail");
			MessageDialog.getInstance().show("沒有可使用的自訂卡空間", null);
		} else {
			scene.playSound("SelectUnit");
			// Counts one more box in use, without passing the maximum.
			if(layer.visibleCardBoxes.read().intValue() != layer.maxCardBoxes.read().intValue()) {
				layer.visibleCardBoxes.add(1);
			}
			
			PlayerData data = PlayerData.getInstance();
	
			int index = scene.teamSlot;
			// teamSlot indexes unusedCards; the entry is removed there, appended to usedCards, and
			// sortCards runs before the layer is marked dirty.
			StatPair stat = data.unusedCards.get(index);
			data.unusedCards.remove(index);
			data.usedCards.add(stat);
			data.sortCards();
			scene.resources.dirty = true;
	
			layer.clearGroups();
			layer.showLord(scene.unitId);
	
			layer.lordPanel.stopActions();
			// The panel scales from 0 to 1 while moving to x 0 over 0.2 s. A second group then
			// waits 0.5 s, shrinks to 0.2 and fades out.
			layer.lordPanel.addEntity(new ActionGroup(new ScaleAction2(0.5f, 0, 1, Interpolator.getInstance()), new MoveAction(0.2f,
					layer.lordPanel.getX(), 0, layer.lordPanel.getY(), 0, layer.moveListener)));
			layer.lordPanel.addEntity(new ActionGroup(layer.moveEndListener, new DelayAction(0.5f), new ScaleAction2(0.2f, 1, 0.2f), new FadeAction(0.1f, 1, 0)));
			layer.useTab.stopActions();
			// After 0.8 s the use tab pulses to 1.2 and back, 0.1 s each way.
			layer.useTab.addEntity(new ActionGroup(new DelayAction(0.8f), new ScaleAction2(0.1f, 1, 1.2f), new ScaleAction2(0.1f, 1.2f, 1)));
			scene.hide();
		}
	}
}
