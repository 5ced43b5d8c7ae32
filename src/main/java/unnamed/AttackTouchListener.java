/*
 * Turns a tap on the attack panel into opening a card's detail screen. On action 0 it stores the
 * touch point in scene.cursor. On action 1 the event counts as a tap only if it lies within 10
 * units of that point on both axes. A tapped lord card opens ArmyManageScreen; otherwise a tapped
 * army card opens UnitMenuScene.
 */
package unnamed;

final class AttackTouchListener implements TouchListener
{
	private AttackScene scene;
	
	AttackTouchListener(AttackScene scene)
	{
		this.scene = scene;
	}

	@Override
	public boolean onSceneTouchEvent(Entity who, TouchEvent2 evt)
	{
		switch(evt.getAction())
		{
			case 0:
				{
					// init cursor here
					scene.cursor.setPosition(evt.getX(), evt.getY());						
				}
				break;
			case 1:
				{
					float dx = evt.getX() - scene.cursor.getX(); 
					float dy = evt.getY() - scene.cursor.getY();
					
					// Example: a start at (100, 200) and an end at (108, 195) give |8| and |5|,
					// both under 10, so it is a tap; an end at (110, 200) is not.
					if (Math.abs(dx) < 10  && Math.abs(dy) < 10)
					{	
						// check card attack box				
						boolean hitItem = false;
						BattleCardSprite bc = null;
						for (BattleCardSprite c : scene.attackCards)
						{
							if (c != null)
							{
								if (c.containsTouch(scene.cursor))
								{
									scene.playSound("Click2");
									StrategyHolder.getInstance().strategy.onLordCardTapped();
									
									ArmyManageScreen.getInstance().showUnitInfo(c);
									hitItem = true;
									break;
								}
							}	
						}
						
						// Lord cards are checked first and win. The army loop stops at the first
						// null entry or the first hit.
						if (!hitItem)
						{	
							// check card inventory
							for (BattleCardSprite c : scene.defendCards)
							{
								bc = c;
								if (bc == null)
								{
									break;
								}									
								else if (bc.containsTouch(scene.cursor))
								{
									scene.playSound("Click2");
									StrategyHolder.getInstance().strategy.onArmyCardTapped();
									
									UnitMenuScene.getInstance().showUnit(true, bc);
									break;
								}									
							}
						}
					}					
				}
				break;
			default:
				break;
		}
		
		return true;
	}
}
