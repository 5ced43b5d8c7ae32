/*
 * The download button in the ad popup's bottom group; its onInit hands labels[1] to rateApp, just
 * as the banner does.
 */
package unnamed;

final class AdDownButton extends ControlledSprite
{
    private AdHudLoadListener listener;
    private final String[] labels;

    AdDownButton(AdHudLoadListener listener, GameScene parent, float x, float y, Sprite2 texture, String[] labels) {
        // The x and y passed in are not used; the fixed (8, 0) offset sits it at the group's left.
        super(parent, 8.0F, 0.0F, texture);
        this.listener = listener;
        this.labels = labels;
    }

    @Override
    public final void onInit() {
        listener.hud.activity.rateApp(labels[1]);
    }
}
