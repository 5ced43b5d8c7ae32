/*
 * Listener that does nothing on onAction and hides the ActionEvent given to onActionItem, which
 * frees a pooled emotion sprite.
 */
package unnamed;

final class NoopListener extends ActionHandler
{
    NoopListener(final EmotionScene emotionScene) {
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onActionItem(final ActionEvent actionEvent) {
        actionEvent.setVisible(false);
    }
}
