/*
 * Listener for the profile file. An update loads quests, player data and idle rewards from it.
 * onSaveDone logs a failure and opens the player file with a FileSaveCallback, storing the result
 * in saveData.
 */
package unnamed;

import android.util.Log;

public final class GoogleSaveCallback implements SaveListener
{
	final SaveManager2 saveHolder;
	
	public GoogleSaveCallback(SaveManager2 manager)
	{
		saveHolder = manager;
	}
	
	@Override
	public final void onSaveDone()
	{
		
		Log.e("SaveMgr", "Fail");						
		
		saveHolder.saveData = saveHolder.storage.getListenerSaveFile("player", new FileSaveCallback(this)).open();
	}

	@Override
	public final void onFileUpdated(SaveFile data)
	{
		Log.e("SaveMgr", "Load Google Save");
				
		QuestManager2.getInstance().load(data);
		PlayerData.getInstance().load(data);
		IdleRewardManager.getInstance().load(data);
	}
}
