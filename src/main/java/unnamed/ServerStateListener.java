/*
 * Listener registered by BattleLayer. Each time update refreshes both timed item labels, and data
 * updates do nothing.
 */
package unnamed;

final class ServerStateListener implements DataListener {

	private BattleLayer battleLayer;
	
	ServerStateListener(BattleLayer battleLayer) 
	{
		this.battleLayer = battleLayer;
	}

	@Override
	public void onTimeUpdate()
	{
		battleLayer.spInfiniteMode.refresh();
		battleLayer.expDoubleMode.refresh();
	}
	
	@Override
	public void onDataUpdate()
	{
		
	}

}
