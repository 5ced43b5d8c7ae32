/*
 * On a confirmed discard from the tactic menu, sends the card's attack value through
 * EffectManager, passes the card to ActionScene.buyCard and shows that scene.
 */
package unnamed;

final class StrategyDiscardConfirm extends DialogCallback {

    private StrategyDiscardButton owner;


    StrategyDiscardConfirm(StrategyDiscardButton owner) {
        this.owner = owner;
    }

    /**
     * @see DialogCallback#onConfirm()
     */
    @Override
    public final void onConfirm() {
        EffectManager.getInstance().send(owner.owner.card.getAttackValue());
        ActionScene.getInstance().buyCard(owner.owner.card);
        ActionScene.getInstance().show();
    }
}
