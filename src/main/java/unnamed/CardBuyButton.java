/*
 * Buy button on the unit card menu. With any positive gold it plays a click and opens a confirm
 * prompt whose CardBuyConfirm callback completes the purchase; with no gold it plays a fail sound
 * and explains the one-gold price.
 */
package unnamed;

final class CardBuyButton extends ControlledSprite {

    UnitMenuScene owner;


    CardBuyButton(UnitMenuScene owner, Entity parent, float x, float y, String id) {
        super(parent, 336.0F, 20.0F, id);
        this.owner = owner;
    }

    /**
     * @see ControlledSprite#onInit()
     */
    @Override
    public final void onInit() {
        // Any gold above 0 passes this check, which matches the price of 1 that onLoad prints.
        if (owner.cardOwner.gold.read() > 0) {
            owner.playSound("Click2");
            StrategyHolder.getInstance().strategy.buyCard();
            ConfirmDialog.getInstance().show("花費1金幣購買戰術卡?", new CardBuyConfirm(this));
        } else {
            owner.playSound("Fail");
            MessageDialog.getInstance().showMessage("購買戰術卡需要1金幣。");
        }
    }


    /**
     * @see ControlledSprite#onLoad()
     */
    @Override
    public final void onLoad() {
        TouchableSprite sprite = new TouchableSprite(0.0F, 0.0F, "BuyBtn");
        sprite.setPosition(0.0F, 17F);
        // Routes the buy sprite's touches to this button.
        sprite.modifier.setHandler(this);
        attach(sprite);
        attach(new TouchableSprite(38F, 100F, "Coin"));
        SpriteText coincount = new SpriteText(78F, 105F, "a", 25);
        attach(coincount);
        // The price text is fixed at 1, the same cost the prompts state.
        coincount.setText("1");
    }
}
