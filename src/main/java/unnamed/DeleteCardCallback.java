/*
 * On confirm, discards the card's attack value through EffectManager, then passes the card to
 * ActionScene.buyCard and reopens ActionScene.
 */
package unnamed;

// dropped unit
final class DeleteCardCallback extends DialogCallback
{
	private DeleteCardButton owner;
	
	/** Constructor */
	DeleteCardCallback(DeleteCardButton button) { owner = button; }
	
    @Override
    public final void onConfirm()
    {
    	// The card is read from the screen at confirm time, not when the dialog opened.
    	EffectManager.getInstance().discard(owner.screen.card.getAttackValue());
        ActionScene.getInstance().buyCard(owner.screen.card);
        ActionScene.getInstance().show();
    }
}
