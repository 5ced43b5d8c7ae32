/*
 * Ends the turn through the button's GameHud only when the dialog is confirmed.
 */
package unnamed;

final class EndTurnConfirm extends DialogCallback
{
	private EndTurnButton button;
	
	EndTurnConfirm(EndTurnButton button)
	{
		this.button = button;
	}

	@Override
	public void onConfirm()
	{
		button.gameHud.endTurn();		
	}
}
