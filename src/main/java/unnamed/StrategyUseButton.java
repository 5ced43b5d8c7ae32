/*
 * Use button on the tactic menu. It plays a click and calls playerA.levelUpCard with the card's
 * attack value. Only if that returns true does it tell the strategy to use the card, hide the menu
 * and refresh the view; on false the menu stays open.
 */
package unnamed;

final class StrategyUseButton extends ControlledSprite {

    private StrategyMenuScene owner;

    StrategyUseButton(StrategyMenuScene owner, Entity parent, float x, float y, String id) {
        super(parent, 336.0F, 20.0F, id);
        this.owner = owner;
    }

    /**
     * @see ControlledSprite#onInit()
     */
    @Override
    public final void onInit() {
        owner.playSound("Click2");
        if (GameMgr.getInstance().playerA.levelUpCard(owner.card.getAttackValue())) {
            StrategyHolder holder = StrategyHolder.getInstance();
            BattleCardSprite card = owner.card;
            holder.strategy.useCard(card);
            owner.hide();
            StrategyHolder.getInstance().strategy.refreshView();
        }
    }

    /**
     * @see ControlledSprite#onLoad()
     */
    @Override
    public final void onLoad() {
        // The "TextUse" label forwards its touches to this button.
        TouchableSprite use = new TouchableSprite(0.0F, 0.0F, "TextUse");
        use.modifier.setListener(this);
        attach(use);
    }
}
