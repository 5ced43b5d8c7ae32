/*
 * Listener for the end of the score popup's final shrink. It posts a ScoreRemoveTask for the
 * animated text through YoActivity.postGameTask and refreshes the HUD score; start events are
 * ignored.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class ScoreAnimListener implements AttachListener {

    ScoreAnimListener(ScoreLayer layer) {
    }

    /**
     * @see AttachListener#onFinished(Event, Object)
     */
    @Override
    public final void onFinished(Event event, Object target) {
        // The finished target is the animated score text, passed on to the removal task.
        ActionEvent component = (ActionEvent) target;
        YoActivity.instance.postGameTask(new ScoreRemoveTask(this, component));
        GameHud.getInstance().refreshScore();
    }

    /**
     * @see AttachListener#onStarted(Event, Object)
     */
    @Override
    public final void onStarted(Event event, Object target) {
    }
}
