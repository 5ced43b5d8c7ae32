/*
 * The exit button at x 242 in the ad popup's bottom group; its onInit calls exit() on the shared
 * activity.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class AdExitButton extends ControlledSprite
{

    AdExitButton(AdHudLoadListener listener, GameScene parent, float x, float y, Sprite2 texture) {
        super(parent, 242.0F, 0.0F, texture);
    }

    @Override
    public final void onInit() {
        YoActivity.instance.exit();
    }
}
