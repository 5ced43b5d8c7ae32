/*
 * On confirmation, buys a town for the panel's player, then calls execute() on the current
 * strategy.
 */
package unnamed;

final class TownBuyConfirm extends DialogCallback {

	private TownBuyButton button;

	TownBuyConfirm(TownBuyButton button) {
		this.button = button;
	}

	@Override
	public final void onConfirm() {
		button.scene.player.buyTown();
		StrategyHolder.getInstance().strategy.execute();
	}
}
