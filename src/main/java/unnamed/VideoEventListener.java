/*
 * Callbacks for completion, a size change, and an action carrying a RequestConfig.
 */
package unnamed;

public interface VideoEventListener {
	void onComplete(int ms);
	void onResize(int width, int height);
	void onAction(RequestConfig rc);
}
