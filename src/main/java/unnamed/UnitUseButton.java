/*
 * Use/cancel button on the unit menu. A tap removes the shown card from its owner's slot 3 when
 * isOwnedBy is true and adds it otherwise, keyed by the card's attack value. It then plays a
 * sound, refreshes the attack scene's use tags, hides the menu and refreshes the view. The
 * constructor builds both labels into UnitMenuScene's fields.
 */
package unnamed;

final class UnitUseButton extends ControlledSprite {

    private UnitMenuScene owner;

    UnitUseButton(UnitMenuScene owner, Entity parent, float x, float y, String id) {
        super(parent, 336.0F, 20.0F, id);
        this.owner = owner;
        // Built here, once the fields are set: the base constructor's onLoad comes too early.
        loadParts();
    }

    /**
     * @see ControlledSprite#onInit()
     */
    @Override
    public final void onInit() {
        // After this toggle, the next showUnit call flips the label to match.
        if (owner.cardOwner.isOwnedBy(owner.card))
            owner.cardOwner.removeFromSlot(3, owner.card.getAttackValue());
        else
            owner.cardOwner.addToSlot(3, owner.card.getAttackValue());
        owner.playSound("SelectUnit");
        AttackScene.getInstance().refreshUseTags();
        owner.hide();
        StrategyHolder.getInstance().strategy.refreshView();
    }

    /**
     * Builds the button's labels.
     */
    private void loadParts() {
        // Both labels sit at one spot shifted 5 on y and forward touches here; showUnit makes
        // exactly one of them visible.
        owner.useText = new TouchableSprite(0.0F, 0.0F, "TextUse");
        owner.useText.modifier.setListener(this);
        owner.useText.setPosition(owner.useText.getX(), owner.useText.getY() + 5F);
        attach(owner.useText);
        owner.cancelUseText = new TouchableSprite(0.0F, 0.0F, "TextCancelUse");
        owner.cancelUseText.modifier.setListener(this);
        owner.cancelUseText.setPosition(owner.cancelUseText.getX(), owner.cancelUseText.getY() + 5F);
        attach(owner.cancelUseText);
    }
}
