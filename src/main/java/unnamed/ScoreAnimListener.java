package unnamed;

import com.welmelor.lib.YoActivity;

final class ScoreAnimListener implements AttachListener {

    ScoreAnimListener(ScoreLayer layer) {
    }

    /**
     * @see AttachListener#onAttached(Event, Object)
     */
    @Override
    public final void onAttached(Event event, Object target) {
        // Removal is posted as a game task rather than done inside this callback. The score
        // refresh runs at once.
        ActionEvent component = (ActionEvent) target;
        YoActivity.instance.postGameTask(new ScoreRemoveTask(this, component));
        GameHud.getInstance().refreshScore();
    }

    /**
     * @see AttachListener#onDetached(Event, Object)
     */
    @Override
    public final void onDetached(Event event, Object target) {
    }
}
