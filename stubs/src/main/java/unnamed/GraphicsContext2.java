// Stands in for the game engine: another name of GraphicsContext.
package unnamed;

public abstract class GraphicsContext2 extends GraphicsContext {
}
