// Stands in for the game engine's texture packer extension: a pack that cannot be read.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(String message, Throwable cause) { super(message, cause); }
}
