/*
 * One of the six ad item buttons; its index selects the label it passes to rateApp.
 */
package unnamed;

final class AdItemButton extends ControlledSprite
{
    private AdHudLoadListener listener;
    private final String[] labels;
    private final int index;

    AdItemButton(AdHudLoadListener listener, GameScene parent, float x, float y, Sprite2 texture, String[] labels, int index) {
        // Only x comes from the caller; the row height of 405 is fixed.
        super(parent, x, 405.0F, texture);
        this.listener = listener;
        this.labels = labels;
        this.index = index;
    }

    @Override
    public final void onInit() {
        // The offset of one means index 0 reads labels[1] and index 5 reads labels[6].
        listener.hud.activity.rateApp(labels[(this.index + 1)]);
    }
}
