/*
 * Story-screen back button that plays Click through its StorySceneLayer and then hides that layer,
 * which clears its touch handler and drops its talk panel.
 */
package unnamed;

final class BackButton extends ControlledSprite
{
    private StorySceneLayer scene;

    BackButton(final StorySceneLayer scene, final Entity entity, final float x, final float y, final String s) {
        super(entity, 0.0f, 0.0f, s);
        this.scene = scene;
    }

    @Override
    public final void onInit() {
        this.scene.playSound("Click");
        this.scene.hide();
    }
}
