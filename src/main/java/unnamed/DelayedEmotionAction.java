/*
 * Timed opponent reply: after the given delay it flashes the scene's selectedIndex emotion from
 * the top edge, then finishes.
 */
package unnamed;

final class DelayedEmotionAction extends TimedAction
{
    private EmotionScene scene;

    DelayedEmotionAction(final EmotionScene scene, final float delay, final boolean b) {
        super(delay, false);
        this.scene = scene;
    }

    @Override
    public final void onAction() {
        this.scene.flashEmotion(this.scene.selectedIndex);
        this.finish();
    }
}
