/*
 * The loader's handler calls onReady after a ready message and onError after an error message.
 */
package unnamed;

public interface AdStateListener {
	void onReady();
	void onError();
}
