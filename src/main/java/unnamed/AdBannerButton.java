/*
 * The ad popup's banner sprite at a fixed position; its onInit passes the second label to the
 * activity's rateApp.
 */
package unnamed;

final class AdBannerButton extends ControlledSprite
{
    private AdHudLoadListener listener;
    private final String[] labels;

    AdBannerButton(AdHudLoadListener listener, GameScene parent, float x, float y, float w, float h, Sprite2 texture, String[] labels) {
        super(parent, 10.0F, 110.0F, 460.0F, 221.0F, texture);
        this.listener = listener;
        this.labels = labels;
    }

    @Override
    public final void onInit() {
        // This reads labels[1], so labels needs at least two entries.
        this.listener.hud.activity.rateApp(this.labels[1]);
    }
}
