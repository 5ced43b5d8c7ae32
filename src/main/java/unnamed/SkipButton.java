/*
 * Story-screen button that plays Click through the story layer and then calls
 * StageSelectScene.skip().
 */
package unnamed;

final class SkipButton extends ControlledSprite
{
    private StorySceneLayer scene;

    SkipButton(final StorySceneLayer scene, final Entity entity, final float x, final float y, final String s) {
        super(entity, 0.0f, 0.0f, s);
        this.scene = scene;
    }

    @Override
    public final void onInit() {
        this.scene.playSound("Click");
        StageSelectScene.getInstance().skip();
    }
}
