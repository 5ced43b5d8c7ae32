package unnamed;

/**
 * Passes the ad service's loaded assets on to one callback.
 */
final class AdServiceListener {
	private final AdLoadCallback callback;

	AdServiceListener(AdService service, AdLoadCallback callback) {
		this.callback = callback;
	}

	final void onLoaded(Sprite2[] sprites, String[] labels) {
		callback.onAssetsLoaded(sprites, labels);
	}
}
