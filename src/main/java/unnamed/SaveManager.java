package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getInstance returns null until createManager runs, and every SaveFile reads it while being
 * built.
 */
public final class SaveManager {
	// singleton instance
	private static SaveManager instance = null;
	// 생성된 파일 저장소
	private HashMap<String, SaveFile> saveFiles = new HashMap<String, SaveFile>();
	private String appName;
	private int version = 1;

	private SaveManager(String name) {
		new ArrayList<String>();
		this.appName = name;
	}

	/**
	 * 현재 인스턴스를 리턴하는 static 메소드
	 *
	 * @return
	 */
	public static SaveManager getInstance() {
		return instance;
	}

	/**
	 * instance 가 비어있을 경우 이를 생성하여 반환한다.
	 *
	 * @return
	 */
	public static SaveManager createManager(String name) {
		// The name counts only on the first call; later names are ignored.
		if (instance == null) {
			instance = new SaveManager(name);
		}
		return instance;
	}

	public final synchronized CloudSave getListenerSaveFile(String saveName, SaveListener listener) {
		// if this file has already been used, return the existing instance
		if (saveFiles.containsKey(saveName)) {
			// All getters share one map keyed by name only. A name first registered as another
			// type fails this cast with ClassCastException, and an existing entry keeps its
			// original listener.
			return (CloudSave) saveFiles.get(saveName);
		}
		// otherwise, create a new entry
		else {
			CloudSave saveFile = new CloudSave(saveName);
			saveFile.listener = listener;
			saveFiles.put(saveName, saveFile);
			return saveFile;
		}
	}

	public final synchronized SaveFile getSaveFile(String saveName, String extension) {
		// if this file has already been used, return the existing instance
		if (saveFiles.containsKey(saveName)) {
			return saveFiles.get(saveName);
		}
		// otherwise, create a new entry
		else {
			// The extension is not part of the key. A name already registered returns the first
			// file, whatever its extension.
			SaveFile saveFile = new SaveFile(saveName, extension);
			saveFiles.put(saveName, saveFile);
			return saveFile;
		}
	}

	/**
	 * 파일시스템의 버전을 반환하는 메소드
	 *
	 * @return
	 */
	public final int getVersion() {
		// New SaveFile objects take this value as their encryptionMode.
		return version;
	}

	/**
	 * 주어진 이름을 가진 저장 객체를 생성하고, 저장관리자에 등록한다.
	 *
	 * @param saveName
	 * @param listener
	 * @return
	 */
	public final synchronized GoogleSave getListenerFile(String saveName, SaveListener listener) {
		// if this file has already been used, return the existing instance
		if (saveFiles.containsKey(saveName)) {
			return (GoogleSave) saveFiles.get(saveName);
		}
		// otherwise, create a new entry
		else {
			GoogleSave saveFile = new GoogleSave(saveName);
			saveFile.listener = listener;
			saveFiles.put(saveName, saveFile);
			return saveFile;
		}
	}

	/**
	 * 같은 이름을 가진 저장파일이 있다면 이를 반환한다.
	 * 해당 이름의 파일이 없다면 새로운 객체를 생성하여 저장관리자에 등록하고,
	 * 그렇지 않다면(있다면) 아무것도 하지 않고 같은 이름의 객체를 넘겨준다.
	 *
	 * @param saveName
	 * @return
	 */
	public final synchronized SaveFile getSaveFileOrCreate(String saveName) {
		// if this file has already been used, return the existing instance
		if (saveFiles.containsKey(saveName)) {
			return saveFiles.get(saveName);
		}
		// otherwise, create a new entry
		else {
			SaveFile saveFile = new SaveFile(saveName);
			saveFiles.put(saveName, saveFile);
			return saveFile;
		}
	}

	/**
	 * 같은 이름의 저장 객체가 없으면 LocalSave 를 생성하여 반환한다.
	 *
	 * @param saveName
	 * @return
	 */
	public final synchronized SaveFile getCloudSaveFile(String saveName) {
		// if this file has already been used, return the existing instance
		if (saveFiles.containsKey(saveName)) {
			return saveFiles.get(saveName);
		}
		// otherwise, create a new entry
		else {
			// Creates a LocalSave, registered in the same map as every other type.
			SaveFile saveFile = new LocalSave(saveName);
			saveFiles.put(saveName, saveFile);
			return saveFile;
		}
	}

	/**
	 * save getter
	 */
	public final String getAppName() {
		return appName;
	}

	/**
	 * 이름으로 특정한 파일시스템을 찾아서 리턴하는 메소드
	 *
	 * @param saveName
	 * @return
	 */
	public final SaveFile findSaveFile(String saveName) {
		// Returns null for an unknown name and never creates an entry.
		return saveFiles.get(saveName);
	}
}
