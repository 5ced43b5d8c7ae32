package unnamed;

/**
 * timed action to handle save retrys
 */
final class RetrySaveTask extends TimedAction {
	private SaveFile saveFile;

	RetrySaveTask(SaveFile file, float delay) {
		// The delay argument is ignored and 0.5 s is used. The task unregisters after one tick, so
		// it reopens the file only once.
		super(0.5f);
		saveFile = file;
	}

	@Override
	public final void onAction() {
		saveFile.open();
		unregister();
	}
}
