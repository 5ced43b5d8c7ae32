// Stands in for the game engine: what draw methods get (ZoomCamera is one); nothing is drawn.
package unnamed;

public abstract class GraphicsContext {
}
