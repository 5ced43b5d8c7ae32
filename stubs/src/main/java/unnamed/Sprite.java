// Stands in for the game engine: a sprite showing one tile of a tiled region.
package unnamed;

import com.welmelor.lib.YoActivity;

public class Sprite extends BaseSprite {
	public Sprite(float x, float y, Descriptor tiles) { super(x, y, tiles); }
	public Sprite(float x, float y, String tileName) { this(x, y, YoActivity.getInstance().getTile(tileName).copy()); }

	public final Descriptor getDescriptor() { return (Descriptor) region; }
	public final void setFrame(int index) { getDescriptor().offset = index; }
}
