/*
 * Large transparent catch-all inside EmotionSelector, 480 by 1600 starting at y -685; firing it
 * closes the selector through setCardVisible(false).
 */
package unnamed;

final class ClosePanelButton extends ControlledSprite
{
    private EmotionSelector selector;

    ClosePanelButton(final EmotionSelector selector, final Entity entity, final float x, final float y, final float width, final float height, final String s) {
        super(entity, 0.0f, -685.0f, 480.0f, 1600.0f, s);
        this.selector = selector;
    }

    @Override
    public final void onInit() {
        this.selector.scene.setCardVisible(false);
    }
}
