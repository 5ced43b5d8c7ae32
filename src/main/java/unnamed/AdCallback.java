/*
 * Listener through which ad lifecycle events, each tagged with its ad id, reach the caller.
 */
package unnamed;

public interface AdCallback {
	public void onAdLoaded(String adId);
	public void onAdClosed(String adId, CloseReason reason, int sec);
	public void onAdError(String adId, ErrorCode error);
	public void onAdShown(String adId);
	public void onAdReady(String adId);
}
