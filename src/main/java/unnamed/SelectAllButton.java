/*
 * Puts as much as it can into the battle. Every army card goes into slot group 3. The other lords
 * go into group 1 in QuickSorter.sortDescending order, leaving out the lord tied to the selected
 * target. Lords are added only while free reputation and free land are both non-negative; only
 * then are tags refreshed and the button swapped for cancel-all.
 */
package unnamed;

import java.util.ArrayList;

final class SelectAllButton extends ControlledSprite
{
	private AttackScene scene;
	SelectAllButton(AttackScene scene, Entity parent, float x, float y,
			String skinId)
	{
		super(parent, 345, 0, skinId);
		this.scene = scene;
	}

	@Override
	public void onInit()
	{
		scene.playSound("Click");
		
		// auto-add all valid cards to battle
		ArrayList<BattleCardSprite> tmp2;
		
		// add army cards to battle	
		ArrayList<BattleCardSprite> armyCards = scene.battle.getArmyCards();
		// Army cards are added with no cost or limit check.
		for (BattleCardSprite bc : armyCards)
		{
			scene.battle.addToSlot(3, bc.getAttackValue());
		}
			
		// refresh use tags
		scene.refreshUseTags();
		
		// attack lords		
		tmp2 = new ArrayList<BattleCardSprite>();
			
		BattleCardSprite selectedLord = scene.battle.getCardById(scene.battle.selectedCard.read());
		int guardingLord = -1;
		// A selected card with card index 0 is read as a Town, and the lord in its garrison slot
		// becomes the one left out; otherwise the selected id itself is left out.
		if (selectedLord != null && selectedLord.getCardIndex() == 0)
		{
			// a town is selected: skip its garrison lord
			Town t = (Town) selectedLord.cardData;
			selectedLord = scene.battle.getLordSlot(t.getGarrisonSlot());
			// An empty garrison slot gives -1.
			guardingLord = selectedLord != null ? selectedLord.getAttackValue() : -1;
		}
		else
		{
			guardingLord = scene.battle.selectedCard.read();
		}
		
		for (int i = 0; i < 3; i++)
		{
			BattleCardSprite bc = scene.battle.getLordSlot(i);
			if (bc != null && bc.getAttackValue() != guardingLord)
				tmp2.add(bc);				
		}
			
		// add the other lords
		if (scene.battle.getFreeReputation() >= 0 &&
			scene.battle.getFreeLand() >= 0)
		{
			QuickSorter.sortDescending(tmp2);	
				
			// Without a fire tactic, each lord costs 3 gold, or 0 if it canRaid, and the loop
			// stops at the first lord that no longer fits. Example: with gold 7 and lords costing
			// 3, 0, 3, 3, the totals run 3, 3, 6, and the fourth would make 9 > 7, so it stops.
			// With a fire tactic, all lords are added with no cost check.
			if (!scene.battle.hasFireTactic())
			{
				// add lords while gold lasts
				int currentCost = 0;
				for (BattleCardSprite bc : tmp2)
				{
					Lord l = (Lord) bc.cardData;
					
					int cost = 3;
					if (l.canRaid())
						cost = 0;
					
					if (currentCost + cost <= scene.battle.gold.read())
					{
						// able to afford
						scene.battle.addToSlot(1, bc.getAttackValue());							
						currentCost += cost;
					}
					else
						break;
				}
			}				
			else
			{
				// add all for free
				for (BattleCardSprite bc : tmp2)
					scene.battle.addToSlot(1, bc.getAttackValue());
			}
				
			// refreshTags also sets forced tags and may add a forced lord through focusSlot.
			scene.refreshTags();
			setVisible(false);
			scene.cancelAllButton.setVisible(true);
		}
	}
	
	@Override
	public void onLoad()
	{
		
	}
}
