package unnamed;

/**
 * Told by PlayerData.notifyListeners which kind of update happened.
 */
public interface DataListener {
	void onTimeUpdate();

	void onDataUpdate();
}
