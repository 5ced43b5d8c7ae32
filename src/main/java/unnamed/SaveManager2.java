package unnamed;

/**
 * Holds the storage, the cloud save and the local save data that both save callbacks share.
 */
public final class SaveManager2
{ 
	public static SaveManager2 instance;
	public SaveManager storage = SaveManager.getInstance();
	public GoogleSave saveFile;
	SaveFile saveData;

	/**
	 * Opens the profile save once the account is known: the Play Games copy first; GoogleSaveCallback
	 * falls back to the cloud copy, and loads the quests, the player data and the idle rewards.
	 */
	public static void start()
	{
		instance = new SaveManager2();
		instance.saveFile = instance.storage.getListenerFile("profile", new GoogleSaveCallback(instance));
		instance.saveFile.open();
	}
}
