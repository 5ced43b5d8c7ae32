// Stands in for the game engine: keeps the loaded textures.
package unnamed;

import java.util.LinkedHashSet;

public class TextureManager {
	private final LinkedHashSet<BaseTexture> loaded = new LinkedHashSet<BaseTexture>();

	/**
	 * Only recorded here; nothing is uploaded to the GPU.
	 */
	public final void loadTexture(BaseTexture texture) { loaded.add(texture); }
	public final void loadTextures(BaseTexture... textures) { for (BaseTexture t : textures) loaded.add(t); }
	public final void unloadTexture(BaseTexture texture) { loaded.remove(texture); }
	public final boolean isLoaded(BaseTexture texture) { return loaded.contains(texture); }
}
