// Stands in for the game engine: a texture (only its size here).
package unnamed;

public interface BaseTexture {
	int getWidth();
	int getHeight();
}
