/*
 * Slide-in half of the opponent banner: onAction shows the overlay and moves the message label
 * from x 480 to 240 minus half of its getLeft; onActionItem does nothing.
 */
package unnamed;

final class OpponentBannerShowAction extends ActionHandler
{
	private BattleScreen owner;

	OpponentBannerShowAction(BattleScreen screen)
	{
		super();
		owner = screen;
	}

	@Override
	public final void onAction()
	{
		owner.overlay.setVisible(true);
		owner.messageLabel.addAction(new HorizontalMoveAction(0.5f, 480, 240 - owner.messageLabel.getLeft() / 2, Interpolator.getInstance()));
	}

	@Override
	public final void onActionItem(ActionEvent ce)
	{
		
	}
}
