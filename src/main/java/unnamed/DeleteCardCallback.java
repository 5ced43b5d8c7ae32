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
    	EffectManager.getInstance().discard(owner.screen.card.getCardIndex());
        ActionScene.getInstance().removeCard(owner.screen.card);
        ActionScene.getInstance().show();
    }
}
