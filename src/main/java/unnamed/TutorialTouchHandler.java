/*
 * Touch filter for TutorialScene: a touch outside highlightArea returns true, consuming it, and
 * shows the dark clipPanel when the finger is showing; a touch inside, or any touch with no
 * highlight yet, returns false and passes on.
 */
package unnamed;

final class TutorialTouchHandler implements SceneTouchListener
{
    private TutorialScene scene;

    TutorialTouchHandler(final TutorialScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean onSceneTouchEvent(final Entity entity, final TouchEvent2 event) {
        final boolean unhandled = false;
        boolean handled;
        // touches outside the highlighted area are consumed
        if (this.scene.highlightArea != null) {
            // Edges count as inside. With area (100, 300, 80, 40), (150, 320) passes and (150,
            // 350) is consumed.
            if (event.getX() < this.scene.highlightArea.getX() || event.getX() > this.scene.highlightArea.getX() + this.scene.highlightArea.getWidth()) {
                this.scene.clipPanel.setVisible(this.scene.finger.isVisible());
                handled = true;
            }
            else {
                handled = unhandled;
                if (event.getY() < this.scene.highlightArea.getY() || event.getY() > this.scene.highlightArea.getY() + this.scene.highlightArea.getHeight()) {
                    this.scene.clipPanel.setVisible(this.scene.finger.isVisible());
                    handled = true;
                }
            }
        }
        else {
            handled = unhandled;
        }
        return handled;
    }
}
