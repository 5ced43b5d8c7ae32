/*
 * Keypad key that appends its digit to inputNumber and refreshes the display.
 */
package unnamed;

final class NumberButton extends ControlledSprite 
{
	
	private final int number;
	
	private BattleLayer battleLayer;
	
	NumberButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource, int number)
	{
		super(scene, px, py, resource);
		this.battleLayer = battleLayer;
		this.number = number;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		// Shifts and adds the digit, then caps the result. For example, 12345 becomes 99999 when 6
		// is pressed. The product never exceeds 999999, so it cannot overflow an int.
		battleLayer.inputNumber *= 10;
		battleLayer.inputNumber += number;
		
		if(battleLayer.inputNumber >= 99999)
			battleLayer.inputNumber = 99999;
		
		battleLayer.numberTag.setText("" + battleLayer.inputNumber);
		battleLayer.numberTag.modifier.setMaxWidth(480);
	}
	
}
