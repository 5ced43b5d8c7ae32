/*
 * Reads the keypad display, parses it as an integer, and sends it as a private room key.
 */
package unnamed;

final class JoinConfirmCallback implements ActionCallback
{
	
	private JoinConfirmButton button;

	JoinConfirmCallback(JoinConfirmButton button) 
	{
		this.button = button;
	}

	@Override
	public void invoke()
	{
		EffectManager.getInstance().sendMessage(NetMessages.privateRoomKey(Integer.valueOf(button.battleLayer.numberTag.getText())));
	}
	
}
