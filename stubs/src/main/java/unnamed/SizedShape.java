// Stands in for the game engine: a shape with a position and a size.
package unnamed;

public interface SizedShape {
	float getX();
	float getY();
	float getWidth();
	float getHeight();
}
