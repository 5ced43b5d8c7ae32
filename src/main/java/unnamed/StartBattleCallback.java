/*
 * Queued by TimerListener, it sends a public-room-key message for random matching.
 */
package unnamed;

final class StartBattleCallback implements ActionCallback 
{
	
	StartBattleCallback(TimerListener timerListener)
	{
		
	}

	@Override
	public void invoke()
	{
		EffectManager.getInstance().sendMessage(NetMessages.publicRoomKey());
	}
	
}
