/*
 * Delayed retry for PlayGamesManager.signIn: when the action fires, it unregisters itself and then
 * calls signIn on the owner.
 */
package unnamed;

final class ReconnectTimer extends TimedAction {

	private PlayGamesManager owner;

	ReconnectTimer(PlayGamesManager client, float interval, boolean singleUse)
	{
		super(1.0f, false);
		this.owner = client;
	}

	@Override
	public final void onAction()
	{
		this.unregister();
		this.owner.signIn();
	}
}
