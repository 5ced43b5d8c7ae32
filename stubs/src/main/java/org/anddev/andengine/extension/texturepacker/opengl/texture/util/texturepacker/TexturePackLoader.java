// Stands in for the game engine's texture packer extension: reads a pack's XML from the assets.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.util.Xml;
import java.io.InputStream;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.xmlpull.v1.XmlPullParser;
import unnamed.BitmapTexture;

public class TexturePackLoader {
	/** The texture's size comes from the XML; its image must be in the assets beside it. */
	public TexturePack loadFromAsset(Context context, String path) throws TexturePackParseException {
		String folder = path.substring(0, path.lastIndexOf('/') + 1);
		try (InputStream in = context.getAssets().open(path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			BitmapTexture texture = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e != XmlPullParser.START_TAG) continue;
				if (parser.getName().equals("texture")) {
					// The image is only opened to check that it exists and no pixels are read; the
					// texture extension builds the texture from that image instead.
					context.getAssets().open(folder + parser.getAttributeValue(null, "file")).close();
					texture = new BitmapTexture(number(parser, "width"), number(parser, "height"));
				} else if (parser.getName().equals("textureregion")) {
					library.put(new TexturePackerTextureRegion(texture, number(parser, "x"), number(parser, "y"),
							number(parser, "width"), number(parser, "height"), number(parser, "id"), parser.getAttributeValue(null, "src")));
				}
			}
			return new TexturePack(texture, library);
		} catch (Exception e) {
			throw new TexturePackParseException(path, e);
		}
	}

	private static int number(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}
}
