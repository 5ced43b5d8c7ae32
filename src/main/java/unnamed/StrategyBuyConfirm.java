/*
 * Confirm callback for buying the tactic shown in StrategyMenuScene. On confirm it reads the
 * Tactic value, records the purchase on the card owner, hides the menu and takes that tactic out
 * of CardSelectScene. On cancel it hides the menu.
 */
package unnamed;

final class StrategyBuyConfirm extends DialogCallback {

    private StrategyBuyButton owner;


    StrategyBuyConfirm(StrategyBuyButton owner) {
        this.owner = owner;
    }

    /**
     * @see DialogCallback#onConfirm()
     */
    @Override
    public final void onConfirm() {
        // The card data must be a Tactic; any other type throws ClassCastException here.
        int i = ((Tactic) owner.owner.card.getCardData()).getValue();
        owner.owner.cardOwner.buyTactic(i);
        owner.owner.hide();
        owner.owner.hide();
        CardSelectScene.getInstance().consumeTactic(i);
        CardSelectScene.getInstance().hide2();
    }

    /**
     * @see DialogCallback#onCancel()
     */
    @Override
    public final void onCancel() {
        owner.owner.hide();
        CardStrategy strategy = StrategyHolder.getInstance().strategy;
    }
}
