// Stands in for the game engine's texture packer extension: a pack's texture and its regions.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import unnamed.BaseTexture;

public class TexturePack {
	private final BaseTexture texture;
	private final TexturePackTextureRegionLibrary library;

	public TexturePack(BaseTexture texture, TexturePackTextureRegionLibrary library) {
		this.texture = texture;
		this.library = library;
	}

	public final BaseTexture getTexture() { return texture; }
	public final TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return library; }
}
