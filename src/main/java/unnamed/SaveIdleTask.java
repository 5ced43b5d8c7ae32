package unnamed;

/**
 * idle timer: once it fires, the next update saves right away.
 */
final class SaveIdleTask extends TimedAction {
	private SaveFile saveFile;

	/**
	 * The arguments are ignored; the timer always fires once after 0.1 s.
	 */
	SaveIdleTask(SaveFile saveTarget, float time, boolean isLooped) {
		super(0.1f, false);
		saveFile = saveTarget;
	}

	@Override
	public final void onAction() {
		saveFile.firstSave = true;

		// end action
		finished = true;
	}
}
