package unnamed;

/**
 * save operations that trigger off the active saveTimer, handle
 * updates if enough actions have happened or time has passed.
 */
final class SaveDelayTask extends TimedAction {
	private SaveFile saveFile;

	/**
	 * time and hasLapped are ignored; the delay is always 0.1 s, without looping.
	 */
	SaveDelayTask(SaveFile saveTarget, float time, boolean hasLapped) {
		super(0.1f, false);

		saveFile = saveTarget;
	}

	@Override
	public final void onAction() {
		// update the tick count
		saveFile.tickCount++;
		if (saveFile.tickCount >= saveFile.tickLimit) {
			// save now
			saveFile.saveNow();
			// next save should trigger right away
			saveFile.firstSave = true;

			// end action
			finished = true;
		}
	}
}
