/*
 * On confirm, plays the effect keyed by the card's attack value, passes the card to
 * ActionScene.buyCard, and shows the action scene again.
 */
package unnamed;

final class DiscardConfirmListener extends DialogCallback
{
	private DiscardCardButton button;
	
	DiscardConfirmListener(DiscardCardButton dcb)
	{
		super();
		button = dcb;
	}
	
	@Override
	public final void onConfirm()
	{
		EffectManager.getInstance().playEffect(button.owner.card.getAttackValue());
		ActionScene.getInstance().buyCard(button.owner.card );
		ActionScene.getInstance().show();
	}
}
