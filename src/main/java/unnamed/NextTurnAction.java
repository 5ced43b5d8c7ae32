/*
 * When its timer fires, the owner board's AI plays a turn, unless the board has no AI or the game
 * is over.
 */
package unnamed;

/** The computer player takes its turn. */
final class NextTurnAction extends TimedAction
{
	private final PlayerBoard owner;

	NextTurnAction(PlayerBoard owner, float delay, boolean loop)
	{
		super(delay, loop);
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		if (owner.ai != null && !GameMgr.getInstance().gameOver)
			owner.ai.playTurn();
	}
}
