/*
 * HUD button that adds one prestige. When hudVisible is set, it applies the change at once through
 * gameState.lordPrestige. Otherwise it plays a click and opens a confirm prompt, and the
 * LordPrestigeConfirm callback takes the same steps.
 */
package unnamed;

final class LordPrestigeButton extends ControlledSprite {

    GameHud hud;

    LordPrestigeButton(GameHud hud, Entity owner, float x, float y, float width, float height, String id) {
        super(owner, 276, 730, 78, 70, id);
        this.hud = hud;
    }

    @Override
    public final void onInit() {
        // Both branches call selectLord; on the prompt path it runs right after the dialog opens,
        // before any answer.
        if (this.hud.hudVisible) {
            StrategyHolder.getInstance().strategy.selectLord();
            BattleScene2.getInstance().setActionEnabled(true);
            this.hud.gameState.lordPrestige();
        } else {
            this.hud.playSound("Click2");
            ConfirmDialog.getInstance().showWithNoRemind("增加 1 威望?\n使用/升級領主時需要威望\n威望為負數時會扣統治力", new LordPrestigeConfirm(this));
            StrategyHolder.getInstance().strategy.selectLord();
        }
    }
}
