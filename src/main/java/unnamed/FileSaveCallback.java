/*
 * Handles the player file that GoogleSaveCallback opens. It loads quests, player data and idle
 * rewards from that file. It then copies the serialized saveData into the profile file, reloads
 * the three managers from the profile file and commits it.
 */
package unnamed;

import android.util.Log;

final class FileSaveCallback implements SaveListener
{
	private GoogleSaveCallback parent;
	
	FileSaveCallback(GoogleSaveCallback holder)
	{
		parent = holder;
	}
	
	@Override
	public final void onSaveDone()
	{
		
	}

	@Override
	public final void onFileUpdated(SaveFile data)
	{
		Log.e("SaveMgr", "Load From Save File");
				
		QuestManager2.getInstance().load(data);	
		PlayerData.getInstance().load(data);
		IdleRewardManager.getInstance().load(data);

		parent.saveHolder.saveFile.setContent(parent.saveHolder.saveData.serialize());
		
		QuestManager2.getInstance().load(parent.saveHolder.saveFile);
		PlayerData.getInstance().load(parent.saveHolder.saveFile);
		IdleRewardManager.getInstance().load(parent.saveHolder.saveFile);
		
		parent.saveHolder.saveFile.commit();
	}
}
