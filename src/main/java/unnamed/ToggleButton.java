/*
 * Sizes the sprite from the named tile and switches state by writing the tile offset into the
 * region's Descriptor; isOn reads that same offset back, so both must agree.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * A button on a two-tile region: tile 0 shows "on", tile 1 "off".
 */
public abstract class ToggleButton extends ControlledSprite {

	ToggleButton(Entity root, float x, float y, String tileName) {
		super(root, x, y, YoActivity.instance.getTile(tileName).getTileWidth(),
				YoActivity.instance.getTile(tileName).getTileHeight(), YoActivity.instance.getTile(tileName));
	}

	public final void setOn(int tile) {
		((Descriptor) getTextureRegion()).offset = tile;
	}

	public final boolean isOn() {
		return ((Descriptor) getTextureRegion()).offset == 0;
	}
}
