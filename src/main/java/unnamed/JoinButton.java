/*
 * Opens the keypad for joining a room, with the private tag shown and inputNumber and its display
 * reset to 0.
 */
package unnamed;

final class JoinButton extends ControlledSprite 
{
	
	private BattleLayer battleLayer;
	
	JoinButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource) 
	{
		super(scene, 94, 405, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		
		battleLayer.showMenu(battleLayer.inputMenu);
		battleLayer.privateVsTag.setVisible(true);
		
		battleLayer.inputNumber = 0;
		battleLayer.numberTag.setText("" + battleLayer.inputNumber);
		battleLayer.numberTag.modifier.setMaxWidth(480);
	}
	
}
