/*
 * Touch listener installed by StorySceneLayer.show on the HUD root. Every event first goes to the
 * talk panel for scrolling; a short tap then advances the story, and a vertical drag fades the
 * dialog mask out, which the next SpeechBubble fades back in.
 */
package unnamed;

final class SceneTouchHandler implements SceneTouchListener
{
    private StorySceneLayer scene;

    SceneTouchHandler(final StorySceneLayer scene) {
        this.scene = scene;
    }

    @Override
    public final boolean onSceneTouchEvent(final Entity entity, final TouchEvent2 event) {
        this.scene.talkPanel.handleTouch(event);
        switch (event.getAction()) {
            // Action 0 stores the start point that actions 1 and 2 measure against.
            case 0: {
                this.scene.touchX = event.getX();
                this.scene.touchY = event.getY();
                break;
            }
            case 1: {
                // a tap without movement advances the story
                if (Math.abs(event.getX() - this.scene.touchX) < 10.0f && Math.abs(event.getY() - this.scene.touchY) < 10.0f) {
                    StageSelectScene.getInstance().next();
                    break;
                }
                break;
            }
            case 2: {
                if (Math.abs(event.getY() - this.scene.touchY) > 10.0f) {
                    this.scene.dialogMask.clearModifiers();
                    this.scene.dialogMask.addModifier(new FadeAction(0.2f, this.scene.dialogMask.getAlpha(), 0.0f));
                    break;
                }
                break;
            }
        }
        return true;
    }
}
