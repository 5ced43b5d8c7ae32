/*
 * Loads a TexturePacker pack once per name. On first use it stores the pack in the activity's
 * texture-pack map and loads its texture into the engine. addRegion and addTiledRegion then
 * register regions of the pack by index under string names in the activity's sprite and tile maps.
 * Both return this, so the calls can be chained.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public final class TexturePackHolder {
	private TexturePack texturePack;
	private YoActivity activity;

	@SuppressWarnings("unchecked")
	public TexturePackHolder(YoActivity activity, String name, String path) {
		this.activity = activity;

		// A parse failure is logged and leaves texturePack null, and the add methods dereference
		// it.
		try {
			texturePack = (TexturePack) YoActivity.getTexturePacks(activity)
					.get(name);

			// A cached pack skips both the asset load and the engine texture load. The cache is
			// keyed by name, not path, so two names for the same path load the pack twice.
			if (texturePack == null) {
				texturePack = activity.texturePackLoader.loadFromAsset(
						activity, path);
				YoActivity.engine.getTextureManager().loadTexture(texturePack.getTexture());
				YoActivity.getTexturePacks(activity).put(name, texturePack);
			}
		} catch (TexturePackParseException e) {
			Logger.logError(e);
			e.printStackTrace();
		}
	}

	/**
	 * index is the region's position in the pack's region library.
	 */
	public final TexturePackHolder addRegion(String name, int index) {
		TexturePackerTextureRegion region = texturePack
				.getTexturePackTextureRegionLibrary().get(index);
		YoActivity.getSprites(activity).put(name, region);
		return this;
	}

	/**
	 * Unlike addRegion, this puts a new Descriptor into the tile map instead of putting the region
	 * into the sprite map. The Descriptor holds the pack texture, the region's position and size
	 * in it, and the column and row counts.
	 */
	public final TexturePackHolder addTiledRegion(String name, int index,
			int column, int row) {
		TexturePackerTextureRegion region = texturePack
				.getTexturePackTextureRegionLibrary().get(index);
		Descriptor entity = new Descriptor(texturePack.getTexture(),
				region.getTexturePositionX(), region.getTexturePositionY(),
				region.getWidth(), region.getHeight(), column, row);
		YoActivity.getTiles(activity).put(name, entity);
		return this;
	}
}
