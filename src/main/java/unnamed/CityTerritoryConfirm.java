/*
 * Confirm callback for the territory prompt. It switches battle actions on and then applies
 * cityTerritory, matching the button's direct path.
 */
package unnamed;

final class CityTerritoryConfirm extends DialogCallback {

    private CityTerritoryButton territoryBtn;

    CityTerritoryConfirm(CityTerritoryButton territoryBtn) {
        this.territoryBtn = territoryBtn;
    }

    @Override
    public final void onConfirm() {
        BattleScene2.getInstance().setActionEnabled(true);
        this.territoryBtn.hud.gameState.cityTerritory();
    }
}
