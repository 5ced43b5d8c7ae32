/*
 * On confirmation, buys a lord for the action panel's player, then notifies the current strategy
 * through onLordBought.
 */
package unnamed;

final class LordBuyConfirm extends DialogCallback {

	private LordBuyButton button;

	LordBuyConfirm(LordBuyButton lordButton) {
		super();
		button = lordButton;
	}

	@Override
	public final void onConfirm() {
		button.scene.player.buyLord();
		CardStrategy localStrategy = StrategyHolder.getInstance().strategy;
		localStrategy.onLordBought();
	}
}
