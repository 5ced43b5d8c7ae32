/*
 * Attack button on the town menu; CityMenuScene makes it visible only for towns the player does
 * not own.
 */
package unnamed;

/** Attacks the town the town menu shows. */
final class CityJoinBattleButton extends ControlledSprite {

    private CityMenuScene owner;

    CityJoinBattleButton(CityMenuScene owner, Entity parent, float x, float y, String id) {
        super(parent, 341F, 20F, id);
        this.owner = owner;
    }

    /**
     * @see ControlledSprite#onInit()
     */
    @Override
    public final void onInit() {
        // With no actions left, the fail dialog shows and the menu stays open. Otherwise the town
        // card is stored as playerA's target before AttackScene is entered, and then the menu
        // closes.
        if (GameMgr.getInstance().playerA.actions.read() <= 0)
            ConfirmDialog.getInstance().showFailDialog();
        else {
            StrategyHolder.getInstance().strategy.beginAttack();
            GameMgr.getInstance().playerA.target = owner.card;
            AttackScene.getInstance().onEnter(true);
            owner.hide();
        }
    }
}
