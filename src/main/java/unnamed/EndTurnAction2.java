/*
 * Timed step that flashes the selection in the EmotionScene instance when it fires, then finishes;
 * owner and inverted are not stored.
 */
package unnamed;

final class EndTurnAction2 extends TimedAction
{
    EndTurnAction2(SuperAi owner, float duration, boolean inverted)
    {
        super(duration, false);
    }

    @Override
    public final void onAction()
    {
        EmotionScene emotion = EmotionScene.getInstance();
        emotion.flashSelected();
        
        finish();
    }
}
