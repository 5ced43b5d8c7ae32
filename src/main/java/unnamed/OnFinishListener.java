/*
 * Callback that the dialog's buttons run through TutorialScene2 when the last page is passed or
 * skipped.
 */
package unnamed;

public interface OnFinishListener {
	void onFinish();
}
