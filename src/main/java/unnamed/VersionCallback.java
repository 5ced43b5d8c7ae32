package unnamed;

/**
 * Told the outcome of the version check: whether this version may play, and the version number.
 */
interface VersionCallback {
	void onVersionCheck(boolean good, int number);
}
