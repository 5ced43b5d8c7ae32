/*
 * Builds the ad popup's scene graph once the assets arrive: a black background, then a group
 * offset by orientation that holds the top and bottom groups, the banner and six item buttons. It
 * finishes by marking the hud loaded. The created sprites are written straight into the hud's
 * fields, which show() and hide() animate later. sprites needs at least seven entries (the banner
 * plus six items), and labels also needs seven, because the last item reads labels[6].
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class AdHudLoadListener implements AdLoadCallback
{
    final AdHud hud;

    AdHudLoadListener(AdHud this$1) {
        hud = this$1;
    }

    @Override
    public final void onAssetsLoaded(Sprite2[] sprites, String[] labels) {
        hud.background = new AdBackgroundButton(this, hud.getRoot(), -100.0F, -100.0F, 1000.0F, 1000.0F, hud.activity.getSprite("_black"));

        hud.addChild(hud.background);

        SceneNode group = new SceneNode();
        hud.addChild(group);

        // When getCamera() equals PORTRAIT, the group shifts down by 160; otherwise it shifts
        // right by 160.
        if (YoActivity.getInstance().getCamera() == ScreenOrientation.PORTRAIT)
            group.setPosition(0.0F, 160.0F);
        else {
            group.setPosition(160.0F, 0.0F);
        }

        hud.topGroup = new SceneNode(0.0F, 58.0F);
        group.addChild(hud.topGroup);

        hud.bottomGroup = new SceneNode(0.0F, 200.0F);
        group.addChild(hud.bottomGroup);

        ImageSprite bg = new ImageSprite(0.0F, 0.0F, hud.activity.getSprite("_YoAdTop"));
        hud.topGroup.addChild(bg);

        hud.downButton = new AdDownButton(this, hud.getRoot(), 8.0F, 0.0F, hud.activity.getSprite("_YoAdDown"), labels);
        hud.bottomGroup.addChild(hud.downButton);

        ControlledSprite exit = new AdExitButton(this, hud.getRoot(), 242.0F, 0.0F, hud.activity.getSprite("_YoAdExit"));
        hud.bottomGroup.addChild(exit);

        hud.banner = new AdBannerButton(this, hud.getRoot(), 10.0F, 110.0F, 460.0F, 221.0F, sprites[0], labels);
        group.addChild(hud.banner);

        // The banner starts hidden at scale 0.01, the same state that hide() restores.
        hud.banner.setScale(0.01F);

        hud.banner.setVisible(false);

        for (int i = 0; i < 6; i++)
        {
            // Items sit 81 apart in one row, with i = 0 at x 1 and i = 5 at x 406; each uses
            // sprites[i + 1] because sprites[0] is the banner.
            AdItemButton sp = new AdItemButton(this, hud.getRoot(), 1 + i * 81, 405.0F, sprites[(i + 1)], labels, i);

            group.addChild(sp);

            hud.buttons.add(sp);
            // The bottom-edge anchor matches hide(), so the pop animation grows upward.
            sp.setScaleCenterY(sp.getHeight());

            sp.setScale(0.01F);
        }

        hud.background.setTouchEnabled(false);
        hud.background.setTouchEnabled(true);

        // This is set last, so handleBack shows the popup only after every field it touches
        // exists.
        hud.loaded = true;
    }
}
