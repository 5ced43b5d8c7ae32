/*
 * One-shot timer: after the delay given to its super, it shows the stored text as an opponent
 * banner and stops itself.
 */
package unnamed;

final class DelayedOpponentMessage extends TimedAction
{
	private BattleScreen owner;

	private final String message;

	DelayedOpponentMessage(BattleScreen screen, float d, boolean b, String s)
	{
		super(d, false);
		owner = screen;
		message = s;
	}

	@Override
	public final void onAction()
	{
		owner.showOpponentMessage(message);
		stop();
	}
}
