package unnamed;

/**
 * Told when the cross-promotion ads are ready: the banner and item images and their labels.
 */
interface AdLoadCallback {
	void onAssetsLoaded(Sprite2[] sprites, String[] labels);
}
