/*
 * A sprite covering a fixed 1000 by 1000 area behind the ad popup; when onInit runs, it logs and
 * hides the AdHud reached through its listener.
 */
package unnamed;

import android.util.Log;

final class AdBackgroundButton extends ControlledSprite
{
    private AdHudLoadListener listener;

    AdBackgroundButton(AdHudLoadListener listener, GameScene parent, float x, float y, float w, float h, Sprite2 texture) {
        // The bounds passed in are not used; this fixed rectangle is always applied.
        super(parent, -100.0F, -100.0F, 1000.0F, 1000.0F, texture);
        this.listener = listener;
    }

    @Override
    public final void onInit() {
        Log.e("AdYud", "ad bg");
        listener.hud.hide();
    }
}
