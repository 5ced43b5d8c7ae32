/*
 * Closes the host-or-join dialog, dismissing any pending wait and returning to the main menu.
 */
package unnamed;

final class CloseButton extends ControlledSprite
{	
	
	private BattleLayer battleLayer;
	
	CloseButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource)
	{
		super(scene, 173, 600, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		
		EffectManager.getInstance().dismissWaiting();
		battleLayer.showMenu(battleLayer.mainMenu);
	}
	
}
