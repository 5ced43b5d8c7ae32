package unnamed;

/**
 * Leaves the waiting dialog and picks where to go from which tags are visible, then dismisses the
 * pending wait.
 */
final class ConfirmButton extends ControlledSprite
{
	
	private BattleLayer battleLayer;
	
	ConfirmButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource) 
	{
		super(scene, 173, 604, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		
		// Private tag plus id tag means the user was hosting, so they go back to the host-or-join
		// dialog.
		if(battleLayer.privateVsTag.isVisible() && battleLayer.idTag.isVisible())
		{
			battleLayer.showMenu(battleLayer.joinMenu);
			battleLayer.privateVsTag.setVisible(true);
		}
		else if(battleLayer.privateVsTag.isVisible())
		{
			battleLayer.showMenu(battleLayer.inputMenu);
			battleLayer.privateVsTag.setVisible(true);
			
			battleLayer.inputNumber = 0;
			battleLayer.numberTag.setText("" + battleLayer.inputNumber);
			battleLayer.numberTag.modifier.setMaxWidth(480);
		}
		else
		{
			battleLayer.showMenu(battleLayer.mainMenu);	
		}
		
		EffectManager.getInstance().dismissWaiting();
	}
	
}
