// Stands in for the game engine's texture packer extension: one region of a pack.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import unnamed.BaseTexture;
import unnamed.Sprite2;

public class TexturePackerTextureRegion extends Sprite2 {
	public final int id;
	public final String source;

	public TexturePackerTextureRegion(BaseTexture texture, int x, int y, int width, int height, int id, String source) {
		super(texture, x, y, width, height);
		this.id = id;
		this.source = source;
	}
}
