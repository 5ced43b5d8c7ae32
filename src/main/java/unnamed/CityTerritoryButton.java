/*
 * HUD button that adds one territory. When hudVisible is set, it applies the change at once
 * through gameState.cityTerritory. Otherwise it plays a click and opens a confirm prompt, and the
 * CityTerritoryConfirm callback takes the same steps.
 */
package unnamed;

final class CityTerritoryButton extends ControlledSprite {

    GameHud hud;

    CityTerritoryButton(GameHud hud, Entity owner, float x, float y, float width, float height, String id) {
        super(owner, 356, 730, 78, 70, id);
        this.hud = hud;
    }

    @Override
    public final void onInit() {
        // Both branches call selectCity; on the prompt path it runs right after the dialog opens,
        // before any answer.
        if (this.hud.hudVisible) {
            StrategyHolder.getInstance().strategy.selectCity();
            BattleScene2.getInstance().setActionEnabled(true);
            this.hud.gameState.cityTerritory();
        } else {
            this.hud.playSound("Click2");
            ConfirmDialog.getInstance().showWithNoRemind("增加 1 領土?\n使用/升級城鎮時需要領土\n領土為負數時無法增加稅收", new CityTerritoryConfirm(this));
            StrategyHolder.getInstance().strategy.selectCity();
        }
    }
}
