/*
 * A singleton full-screen ad popup. The constructor registers it with the HUD manager and
 * subscribes an AdHudLoadListener to AdService; that listener later builds the banner, the groups,
 * the background and the item buttons, then sets loaded. show() turns off the activity's own ads
 * and animates the pieces in, and hide() turns those ads back on and restores the hidden start
 * state. show() dereferences the built fields, so it must not run before loading, which is why
 * handleBack checks loaded first.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class AdHud extends BaseHud
{
    private static AdHud instance = null;
    boolean loaded;
    ArrayList<ControlledSprite> buttons;
    SceneNode topGroup;
    SceneNode bottomGroup;
    ControlledSprite banner;
    ControlledSprite background;
    ControlledSprite downButton;
    private boolean shown;
    private int buttonIndex;

    AdHud() {
        // A z index of 10000 sorts it above the other HUDs here (9999 and 2000); the base
        // constructor registers it and leaves it inactive.
        super("Ad", 10000, false);
        HudManager.getInstance();

        this.loaded = false;
        this.buttons = new ArrayList();

        Log.e("YoAdHud", "new hud");
        AdService ad = AdService.getInstance();
        // Until AdService calls onAssetsLoaded on this listener, loaded stays false and the sprite
        // fields stay null.
        ad.listeners.add(new AdServiceListener(ad, new AdHudLoadListener(this)));
    }

    public static AdHud getInstance() {
        if (instance == null) {
            instance = new AdHud();
        }
        return instance;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void show() {

        // isShowing reports this flag rather than BaseHud's active flag.
        this.shown = true;

        this.activity.setAdsVisible(false);

        this.banner.setVisible(true);
        this.banner.clearEffects();

        // Clearing first stops a repeated show from stacking animations that are still running.
        this.topGroup.clearEffects();
        this.bottomGroup.clearEffects();
        this.downButton.clearEffects();

        this.banner.addEffect(new ScaleEffect(0.8F, 1.0F, 1.0F, 0.0F, 1.0F, SlideEasing.getInstance()));

        // The top group slides from y 58 to 0 and the bottom group from 200 to 336 over 0.8 s;
        // hide() puts them back at 58 and 200.
        this.topGroup.addEffect(new MoveYEffect(0.8F, 58.0F, 0.0F, SlideEasing.getInstance()));
        this.bottomGroup.addEffect(new MoveYEffect(0.8F, 200.0F, 336.0F, SlideEasing.getInstance()));

        this.buttonIndex = 0;
        for (ControlledSprite b : this.buttons) {

            // The scale is zeroed before the item becomes visible, so it does not flash at full
            // size before its delayed pop.
            b.setScale(0.0F);
            b.setVisible(true);

            downButton.addEffect(new SequenceEffect(new DelayEffect(0.6F), new LoopEffect(new SequenceEffect(new ScaleEffect(0.35F, 0.95F, 1.05F), new ScaleEffect(0.35F, 1.05F, 0.95F)))));

            // Staggered start: item n pops after 0.45 + 0.1n seconds, so the sixth item (n = 5)
            // starts at 0.95 s.
            b.addEffect(new SequenceEffect(new DelayEffect(0.45F + 0.1F * this.buttonIndex), new ScaleEffect(0.5F, 1.0F, 1.0F, 0.0F, 1.0F, PopEasing.getInstance())));

            this.buttonIndex += 1;
        }

        background.setTouchEnabled(false);
        background.setTouchEnabled(true);

        super.show();
    }

    @Override
    public final boolean isShowing() {
        return this.shown;
    }

    @Override
    public final void hide() {

        this.shown = false;
        this.activity.setAdsVisible(true);

        super.hide();

        // topGroup is null until the assets load, so a hide before then only updates the flags and
        // the base state.
        if (this.topGroup != null) {
            this.banner.setVisible(false);
            this.topGroup.setPosition(0.0F, 58.0F);
            this.bottomGroup.setPosition(0.0F, 200.0F);
            this.banner.setScale(0.01F);
            for (ControlledSprite b : this.buttons) {
                b.clearEffects();
                // Anchoring the scale at the bottom edge makes each item grow upward.
                b.setScaleCenterY(b.getHeight());
                b.setScale(0.01F);
                b.setVisible(false);
            }
        }
    }
}
