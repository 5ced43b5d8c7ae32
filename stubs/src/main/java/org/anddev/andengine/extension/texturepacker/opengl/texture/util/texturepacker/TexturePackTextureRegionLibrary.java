// Stands in for the game engine's texture packer extension: a pack's regions by id.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> regions = new HashMap<Integer, TexturePackerTextureRegion>();

	public final void put(TexturePackerTextureRegion region) { regions.put(region.id, region); }
	public final TexturePackerTextureRegion get(int id) { return regions.get(id); }
	public final int size() { return regions.size(); }
}
