/*
 * Queued by HostButton, it sends a new-room-key message through EffectManager.
 */
package unnamed;

final class HostStartCallback implements ActionCallback 
{
	
	HostStartCallback(HostButton hostButton) 
	{	
		
	}

	@Override
	public void invoke()
	{
		EffectManager.getInstance().sendMessage(NetMessages.newRoomKey(true));
	}
	
}
