/*
 * A fade transition that animates a large black overlay on a HUD. Each play adds the overlay to
 * the first HUD it receives, resets its effects, runs a 0.15 s alpha animation and starts a timer
 * of the same length that fires the callback. When disabled, each play calls the callback at once
 * with no animation.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class FadeTransition2 extends SceneTransition
{
  private SceneTransitionHud owner;
  private ImageSprite overlay;
  private boolean overlayAdded;

  FadeTransition2(SceneTransitionHud this$1)
  {
    // The super constructor calls init() before owner is set, so init() reaches the activity directly.
    super(this$1);
    this.owner = this$1;
  }

  @Override
  public final void init()
  {
    // The overlay spans -500 to 1500 on both axes, so it covers the screen well past every edge.
    this.overlay = new ImageSprite(-500.0F, -500.0F, 2000.0F, 2000.0F, YoActivity.getInstance().getSprite("_black"));
    this.overlayAdded = false;
  }

  @Override
  public final void playFadeIn(BaseHud hud, TransitionCallback callback)
  {
    if (!this.enabled)
    {
      if (callback != null)
        callback.onComplete();
    }
    else
    {
      // The overlay is added only once, so a later call with a different hud leaves it on the
      // first one.
      if (!this.overlayAdded)
      {
        hud.addChild(this.overlay);
        this.overlayAdded = true;
      }

      // Clearing effects lets a new fade replace one that is still running, instead of both
      // driving alpha.
      this.overlay.clearEffects();
      // Alpha runs from 1 to 0, revealing the scene; the fade out runs from 0 to 1, covering it.
      this.overlay.addEffect(new AlphaEffect(0.15F, 1.0F, 0.0F));
      new FadeInThenCallback(this, 0.15F, false, callback).start();
    }
  }

  @Override
  public final void playFadeOut(BaseHud hud, TransitionCallback callback)
  {
    if (!this.enabled)
    {
      if (callback != null)
        callback.onComplete();
    }
    else
    {
      if (!this.overlayAdded)
      {
        hud.addChild(this.overlay);
        this.overlayAdded = true;
      }
      this.overlay.clearEffects();
      this.overlay.addEffect(new AlphaEffect(0.15F, 0.0F, 1.0F));
      new FadeOutThenCallback(this, 0.15F, false, callback).start();
    }
  }
}
