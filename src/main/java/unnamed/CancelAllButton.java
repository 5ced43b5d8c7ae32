/*
 * Withdraws everything from the battle. Army cards leave slot group 3 and tags are refreshed, then
 * lords leave slot group 1 and tags are refreshed again. Finally the button hides itself and shows
 * select-all.
 */
package unnamed;

import java.util.ArrayList;

final class CancelAllButton extends ControlledSprite
{	
	private AttackScene scene;
	CancelAllButton(AttackScene scene, Entity parent, float x, float y,
			String skinId)
	{
		super(parent, 0, 0, skinId);
		this.scene = scene;
	}

	@Override
	public void onInit()
	{
		scene.playSound("Click");
		
		// remove army cards from battle	
		ArrayList<BattleCardSprite> tmp = scene.battle.getArmyCards();
		for (BattleCardSprite bc : tmp)
			scene.battle.removeFromSlot(3, bc.getAttackValue());			
		scene.refreshUseTags();

		// Lords are gathered into a separate list first, and each is then removed from slot group
		// 1 by its attack value.
		tmp = new ArrayList<BattleCardSprite>();			
		for (int i = 0; i < 3; i++)
		{
			BattleCardSprite bc = scene.battle.getLordSlot(i);
			if (bc != null)
				tmp.add(bc);
		}
		for (BattleCardSprite bc : tmp)
			scene.battle.removeFromSlot(1, bc.getAttackValue());
		
		scene.refreshTags();
		
		setVisible(false);			
		scene.selectAllButton.setVisible(true);
	}
	
	@Override
	public void onLoad()
	{
		
	}
}
