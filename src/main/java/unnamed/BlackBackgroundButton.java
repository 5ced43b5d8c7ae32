/*
 * A fixed 800 by 800 sprite at the origin that serves as the Back HUD's backdrop; the bounds
 * passed in are not used, and its onInit only logs.
 */
package unnamed;

import android.util.Log;

final class BlackBackgroundButton extends ControlledSprite
{
  BlackBackgroundButton(HudManagerInitTask paramHudReadyAction, GameScene owner, float x, float y, float width, float height, Sprite2 texture) {
    super(owner, 0.0F, 0.0F, 800.0F, 800.0F, texture);
  }

  @Override
  public final void onInit() {
    Log.e("YoHudMgr", "black bg");
  }
}
