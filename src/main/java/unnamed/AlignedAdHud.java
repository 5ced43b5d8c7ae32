/*
 * A singleton HUD holding a 480 by 80 ad label image, placed from the activity's ad gravity and
 * offsets. The screen size is read once in the constructor, while the layout is recomputed in the
 * constructor and on every show().
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class AlignedAdHud extends BaseHud
{
  private static AlignedAdHud instance;
  private YoActivity activity2;
  private int screenHeight;
  private int screenWidth;
  private ImageSprite adLabel;

  AlignedAdHud()
  {
    // A z index of 9999 keeps this HUD just below the ad popup.
    super("YoAd", 9999);
    this.activity2 = YoActivity.instance;
    this.screenHeight = this.activity2.getScreenHeight();
    this.screenWidth = this.activity2.getScreenWidth();
    this.adLabel = new ImageSprite(0.0F, 0.0F, 480.0F, 80.0F, getTexture("_YoAd"));
    addChild(this.adLabel);
    updateLayout();
  }

  public static AlignedAdHud getInstance()
  {
    if (instance == null)
      instance = new AlignedAdHud();
    return instance;
  }

  public final void updateLayout()
  {
    float f1 = 0.0F;
    // The order of the tests matters: BOTTOM (0x50) and TOP (0x30) both contain the
    // CENTER_VERTICAL bit 0x10, and RIGHT (0x5) and LEFT (0x3) both contain 0x1, so the full masks
    // are tested first. For example, gravity 0x51 on a 480 by 800 screen gives y = 800 - 80 = 720
    // and x = (480 - 480) / 2 = 0.
    int i = this.activity2.getAdGravity();
    // vertical position from the BOTTOM / TOP / CENTER_VERTICAL gravity bits
    float f2 = (i & 0x50) == 80 ? this.screenHeight - this.adLabel.getHeight()
        : (i & 0x30) == 48 ? 0.0F
        : (i & 0x10) == 16 ? (this.screenHeight - this.adLabel.getHeight()) / 2.0F
        : 0.0F;
    // horizontal position from the RIGHT / LEFT / CENTER_HORIZONTAL gravity bits
    if ((i & 0x5) == 5)
      f1 = this.screenWidth - this.adLabel.getWidth();
    else if ((i & 0x3) != 3 && (i & 0x1) == 1)
      f1 = (this.screenWidth - this.adLabel.getWidth()) / 2.0F;
    // Activity offsets are applied after alignment.
    float f3 = f2 + this.activity2.getAdTopOffset();
    // The net vertical shift is the top offset minus the bottom offset.
    f3 -= this.activity2.getAdBottomOffset();
    this.adLabel.setPosition(f1, f3);
  }

  @Override
  public final void show()
  {
    // Recomputing the layout picks up any gravity or offset change since the last show.
    updateLayout();
    super.show();
  }
}
