/*
 * Discard button on the tactic card menu. It opens a prompt offering one gold for the card,
 * handled by StrategyDiscardConfirm, and hides the menu before any answer.
 */
package unnamed;

final class StrategyDiscardButton extends ControlledSprite {

    StrategyMenuScene owner;


    StrategyDiscardButton(StrategyMenuScene owner, Entity parent, float x, float y, String id) {
        super(parent, 336.0F, 400.0F, id);
        this.owner = owner;
    }

    /**
     * @see ControlledSprite#onInit()
     */
    @Override
    public final void onInit() {
        ConfirmDialog.getInstance().show("確認捨棄卡片?\n(可換得1金幣)", new StrategyDiscardConfirm(this));
        owner.hide();
    }
}
