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
}
