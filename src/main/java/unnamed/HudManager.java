/*
 * A singleton that tracks every BaseHud by name and keeps the showing ones stacked in z order.
 * Registration, showScene and hideScene all call reorderLayers, which detaches the showing HUDs,
 * sorts them by z index, and chains each root as the child scene of the one below, starting from
 * layerRoot. A counter keeps the shared Back HUD shown while any keepAlive HUD is up. handleBack
 * turns a back press into showing the ad popup once it has loaded. The constructor starts a
 * one-second task that creates the Back HUD and, in fullscreen, the ad HUD.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HudManager extends HudLayer
{
	private static HudManager instance = null;
	AdHud adHud;
	YoActivity activity = YoActivity.getInstance();
	/**
	 * This map is keyed by name, so registering a second HUD with the same name replaces the first
	 * in the map, while both stay children of layerRoot.
	 */
	private HashMap<String, BaseHud> scenes = new HashMap<String, BaseHud>();
	private boolean enabled = true;
	private int backDepth;
	HudLayer layerRoot = new HudLayer();

	private HudManager() {
		// Every HUD is drawn beneath layerRoot, which the camera uses as its HUD.
		YoActivity.zoomCamera.setHud(this.layerRoot);
        activity.loadOutlineFont("FPS", 25, -1, 2, -16777216, 256);
		activity.loadFont("White20", 20, -1, 1024);
		new HudManagerInitTask(this, 1.0F).start();
	}

	public static HudManager getInstance() {
		if (instance == null) {
			instance = new HudManager();
		}
		return instance;
	}

	public final void register(BaseHud nv)
	{
		this.scenes.put(nv.getName(), nv);
        this.layerRoot.addChild(nv);

		ArrayList scs = new ArrayList();
		Iterator itit = this.scenes.entrySet().iterator();
		while (itit.hasNext())
		{
			Map.Entry pairs = (Map.Entry)itit.next();
			scs.add((BaseHud)pairs.getValue());
		}

		reorderLayers();
	}

	public final void showScene(String name)
	{
		BaseHud nv = this.scenes.get(name);
		if (nv != null)
		{
			nv.setVisible(true);
			nv.setPosition(0.0F, 0.0F);
			// The position is reset because hideScene parks hidden HUDs at -100000.
			reorderLayers();
		}
	}

	public final synchronized void pushBack()
	{
		// The counter covers nested keepAlive HUDs: showing two makes it 2, hiding one leaves Back
		// visible at 1, and hiding the other hides Back at 0.
		if (this.backDepth == 0)
		{
			showScene("Back");
		}
        this.backDepth += 1;
	}

	public final void hideScene(String name)
	{
		BaseHud nv = (BaseHud)this.scenes.get(name);
		if (nv != null)
		{
			nv.setVisible(false);
			if (nv.layer != null) {
				nv.detachLayer();
            }
			reorderLayers();
			// The HUD is parked far off-screen after the reorder, and showScene moves it back.
			nv.setPosition(-100000.0F, -100000.0F);
		}
	}

	public final synchronized void popBack()
	{
        this.backDepth -= 1;
		if (this.backDepth == 0)
        hideScene("Back");

		// A popBack at depth 0 goes to -1, skips hideScene and is clamped back to 0.
		if (this.backDepth < 0)
        this.backDepth = 0;
	}

	/**
	 * Collects the showing HUDs, bubble-sorts them by ascending z index and hides the last,
	 * highest one; it returns false only when nothing is showing.
	 */
	public final boolean hideTopScene()
	{
		ArrayList scs = new ArrayList();
		Map.Entry pairs;
		for (Iterator it = this.scenes.entrySet().iterator(); it.hasNext(); ) {
			pairs = (Map.Entry)it.next();
			if (((BaseHud)pairs.getValue()).isShowing()) {
				scs.add((BaseHud)pairs.getValue());
			}
		}

		for (int i = scs.size() - 1; i > 0; i--) {
			for (int j = 0; j < i; j++)
				if (((BaseHud)scs.get(j + 1)).getZIndex() < ((BaseHud)scs.get(j)).getZIndex()) {
					BaseHud t = (BaseHud)scs.get(j);
                    scs.set(j, (BaseHud)scs.get(j + 1));
                    scs.set(j + 1, t);
				}
		}
		boolean hidden = false;

		if (!scs.isEmpty()) {
			((BaseHud)scs.get(scs.size() - 1)).hide();
			scs.get(scs.size() - 1);
			hidden = true;
		}
		return hidden;
	}

	public final void hideAll()
	{
		// The reset happens before the hides, so the keepAlive HUDs' popBack calls drop below zero
		// and are clamped, while Back itself is hidden by the loop.
		this.backDepth = 0;
		Iterator i$ = this.scenes.entrySet().iterator();
		while (i$.hasNext())
		{
			Map.Entry pairs = (Map.Entry)i$.next();
			((BaseHud)pairs.getValue()).hide();
		}
		reorderLayers();
	}

	public final void reorderLayers()
	{
		ArrayList scs = new ArrayList();
		Iterator i$ = this.scenes.entrySet().iterator();

		while (i$.hasNext())
		{
			Map.Entry pairs = (Map.Entry)i$.next();
			BaseHud nv = (BaseHud)pairs.getValue();
			if (nv.isShowing())
			{
				scs.add(nv);
				// Every showing root is detached first, so none stays attached under an old parent
				// after the rechaining.
				nv.detachLayer();
			}

		}

		// Bubble sort by ascending z index; it swaps only on strictly smaller values, so HUDs with
		// equal z keep their HashMap iteration order.
		for (int i = scs.size() - 1; i > 0; i--)
			for (int j = 0; j < i; j++)
				if (((BaseHud)scs.get(j + 1)).getZIndex() < ((BaseHud)scs.get(j)).getZIndex())
				{
					BaseHud t = (BaseHud)scs.get(j);
					scs.set(j, (BaseHud)scs.get(j + 1));
					scs.set(j + 1, t);
				}
		BaseHud prev;
		int i;
		// pinnedIndex ends as the highest position of a pinned HUD, and every HUD at or below it
		// is attached pinned; for [A, B pinned, C], A and B are pinned and C is not.
		int pinnedIndex= -1;
		for (int i1 = 0; i1 < scs.size(); ++i1) {
			pinnedIndex = ((BaseHud)scs.get(i1)).pinned ? i1 : pinnedIndex;
		}
		prev = null;
		for (i = 0; i < scs.size(); i++) {
			BaseHud nv = (BaseHud)scs.get(i);
			boolean pin = i <= pinnedIndex;
			if (prev == null) {
				// The lowest HUD attaches to layerRoot, and each later one becomes the child scene
				// of the previous HUD's root, so z order becomes nesting depth.
				this.layerRoot.setChildScene(nv.getRoot(), false, false, pin);
				nv.layer = this.layerRoot;
			} else {
				prev.attachChild(nv.getRoot(), pin);
				nv.layer = prev.getRoot();
			}
			prev = nv;
		}

		this.layerRoot.sortChildren();
	}

	public final boolean handleBack()
	{
		// Returns true when disabled or when the ad popup was shown; it returns false only when
		// enabled with no loaded ad HUD.
		boolean handled = true;
		if (this.enabled)
		{
			if ((this.adHud != null) && (this.adHud.loaded)) {
				this.adHud.show();
            } else {
				handled = false;
			}
		}
		return handled;
	}
}
