/*
 * Confirm callback for buying the card shown in UnitMenuScene. On confirm it reads the card's
 * Strategy value, records the purchase on the card owner, hides the menu and takes that card out
 * of CardSelectScene. On cancel it only hides the menu.
 */
package unnamed;

final class CardBuyConfirm extends DialogCallback {

    private CardBuyButton owner;

    CardBuyConfirm(CardBuyButton owner) {
        this.owner = owner;
    }

    /**
     * @see DialogCallback#onConfirm()
     */
    @Override
    public final void onConfirm() {
        // The card data must be a Strategy; any other type throws ClassCastException here.
        int i = ((Strategy) owner.owner.card.getCardData()).getValue2();
        owner.owner.cardOwner.buyStrategy(i);
        owner.owner.hide();
        owner.owner.hide();
        CardSelectScene.getInstance().consumeStratagem(i);
        CardSelectScene.getInstance().hide2();
        StrategyHolder.getInstance().strategy.refreshHand();
    }

    /**
     * @see DialogCallback#onCancel()
     */
    @Override
    public final void onCancel() {
        owner.owner.hide();
    }
}
