/*
 * The pulsing button at (400, 689) that opens the emotion selector by calling
 * EmotionScene.setCardVisible(true).
 */
package unnamed;

final class EmotionCardButton extends ControlledSprite
{
    private EmotionScene scene;

    EmotionCardButton(final EmotionScene scene, final Entity entity, final float x, final float y, final String s) {
        super(entity, 400.0f, 689.0f, s);
        this.scene = scene;
    }

    @Override
    public final void onInit() {
        this.scene.setCardVisible(true);
    }
}
