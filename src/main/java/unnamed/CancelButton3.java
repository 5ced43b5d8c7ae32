/*
 * Closes the keypad and returns to the host-or-join dialog, re-showing the private tag after the
 * menu switch.
 */
package unnamed;

final class CancelButton3 extends ControlledSprite {

	private BattleLayer battleLayer;
	
	CancelButton3(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource) 
	{
		super(scene, 173, 600, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		battleLayer.showMenu(battleLayer.joinMenu);
		battleLayer.privateVsTag.setVisible(true);
	}
	
}
