/*
 * First half of the banner animation: onAction shows the overlay and slides the message label in
 * from x 480 to the centre x that BannerHideAction starts from.
 */
package unnamed;

final class BannerShowAction extends ActionHandler
{
	private BattleScreen owner;

	BannerShowAction(BattleScreen screen)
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
