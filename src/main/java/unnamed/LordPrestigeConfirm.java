/*
 * Confirm callback for the prestige prompt. It switches battle actions on and then applies
 * lordPrestige, matching the button's direct path.
 */
package unnamed;

final class LordPrestigeConfirm extends DialogCallback {

    private LordPrestigeButton prestigeBtn;

    LordPrestigeConfirm(LordPrestigeButton prestigeBtn) {
        this.prestigeBtn = prestigeBtn;
    }

    @Override
    public final void onConfirm() {
        BattleScene2.getInstance().setActionEnabled(true);
        this.prestigeBtn.hud.gameState.lordPrestige();
    }
}
