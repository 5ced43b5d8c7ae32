/*
 * Back/info button on the attack panel, always placed at (0, 242) whatever position is passed. In
 * battle mode it clears the board's target and battle and hides the panel. Otherwise it sets
 * exitPending and opens ResourceInfoPanel, so the next onEnter keeps its button states.
 */
package unnamed;

final class BackButton3 extends ControlledSprite
{
	private AttackScene scene;
	BackButton3(AttackScene scene, Entity parent, float x, float y,
			String skinId)
	{
		super(parent, 0, 242, skinId);
		this.scene = scene;
	}

	@Override
	public void onInit()
	{
		scene.playSound("Click2");
		if (scene.battleMode)
		{
			// cancel attack
			scene.battle.target = null;
			scene.battle.clearBattle();
			
			scene.hide();
			return;
		}
		else
		{
			scene.exitPending = true;
			ResourceInfoPanel.getInstance().show();
		}
	}
}
