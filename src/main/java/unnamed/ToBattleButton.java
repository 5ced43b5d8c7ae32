/*
 * Launch button fixed at (342, 242). It hides itself, notifies the strategy and asks the board to
 * commitAttack unless there is nothing to attack with. On success it shows the attack overlay; on
 * failure it reports the gold cost.
 */
package unnamed;

final class ToBattleButton extends ControlledSprite
{	
	private AttackScene scene;
	ToBattleButton(AttackScene scene, Entity parent, float x, float y,
			String skinId)
	{
		super(parent, 342, 242, skinId);
		this.scene = scene;
	}

	@Override
	public void onInit()
	{
		scene.playSound("Click2");
		// Once hidden, the button stays hidden after any outcome until refreshTags shows it again.
		scene.toBattleButton.setVisible(false);
		StrategyHolder.getInstance().strategy.onToBattleClicked();
		// A fail dialog appears when both the selected id and the actions count are 0 or below.
		if (scene.battle.selectedCard.read() <= 0 && // no main attack
			scene.battle.actions.read() <= 0)	// and no extra attack
		{
			ConfirmDialog.getInstance().showFailDialog();
		}
		else
		{
			boolean b = scene.battle.commitAttack();
			if (b)
			{
				// kick off battle success
				scene.setOverlayVisible(true);
				if (MusicManager.getInstance().enabled)
					BattleScreen.getInstance().setTimerRunning(false);
			}
			else
			{
				String str;
				// The message shows the required gold from getStrategyCost.
				int cost = scene.battle.getStrategyCost();
				str = "金幣不足!\n需要" + cost + "金幣參加戰爭";
				
				MessageDialog.getInstance().showMessage(str);
			}		
		}	
	}
}
