/*
 * Singleton flag whose setter also shows or hides the battle screen panel to match and clears that
 * screen's warning.
 */
package unnamed;

public final class MusicManager
{ 
	private static MusicManager instance;
	public boolean enabled = false;
	
	MusicManager()
	{
		
	}
	
	public static MusicManager getInstance()
	{
		if(instance==null)
			instance = new MusicManager();
		
		return instance;
	}

	public final void setEnabled(boolean b)
	{
		this.enabled = b;
		BattleScreen.getInstance().setPanelVisible(this.enabled);
		BattleScreen.getInstance().setWarning(false);
	}
}
