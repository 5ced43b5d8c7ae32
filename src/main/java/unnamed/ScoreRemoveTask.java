package unnamed;

/**
 * The target must be a SpriteText, or the cast in run throws.
 */
final class ScoreRemoveTask implements Runnable {

    private final ActionEvent target;


    ScoreRemoveTask(ScoreAnimListener listener, ActionEvent target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((SpriteText) target).hideOffscreenText();
    }
}
