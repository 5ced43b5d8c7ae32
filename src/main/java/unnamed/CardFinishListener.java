/*
 * Ends the emotion selector's closing animation: EmotionScene.setCardVisible(false) hands this
 * listener to the scale-out, and onActionItem then restores the closed state.
 */
package unnamed;

final class CardFinishListener extends ActionHandler
{
    private EmotionScene scene;

    CardFinishListener(final EmotionScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onActionItem(final ActionEvent actionEvent) {
        this.scene.mask.setVisible(false);
        this.scene.selector.setVisible(false);
        // Parked far outside the 480 by 800 screen as well as hidden.
        this.scene.selector.setPosition(-10000.0f, -10000.0f);
        this.scene.cardButton.setVisible(true);
    }
}
