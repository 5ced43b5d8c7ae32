/*
 * Slide-out half of the opponent banner: onAction moves the message label from its centre x to
 * beyond the left edge, and onActionItem hides the overlay.
 */
package unnamed;

final class OpponentBannerHideAction extends ActionHandler
{
	private BattleScreen owner;

	OpponentBannerHideAction(BattleScreen screen)
	{
		super();
		owner = screen;
	}

	@Override
	public final void onAction()
	{
		owner.messageLabel.addAction(new HorizontalMoveAction(0.3f, 240 - owner.messageLabel.getLeft() / 2, -owner.messageLabel.getLeft() - 50,
				Interpolator2.getInstance()));
	}

	@Override
	public final void onActionItem(ActionEvent ce)
	{
		owner.overlay.setVisible(false);
	}
}
