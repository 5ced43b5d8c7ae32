/*
 * A one-shot timer, started by HudManager's constructor, that builds the Back HUD with a
 * transparent black backdrop and, in fullscreen mode, creates the ad HUD; it then stops so it runs
 * only once.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class HudManagerInitTask extends TimedAction
{
    private HudManager manager;

    HudManagerInitTask(HudManager mgr, float delay) {
        // The delay argument is not used; the wait is fixed at 1.0.
        super(1.0F);
        manager = mgr;
    }

    @Override
    public final void onAction() {
        // A z index of -1 keeps Back below the other HUDs here.
        BaseHud back = new BaseHud("Back", -1);
        ControlledSprite black = new BlackBackgroundButton(this, back.root, 0.0F, 0.0F, 800.0F, 800.0F, YoActivity.getInstance().getSprite("_black"));
        black.setAlpha(0.0F);
        back.addChild(black);

        if (manager.activity.isFullscreen())
        {
            manager.adHud = AdHud.getInstance();
        }
        stop();
    }
}
