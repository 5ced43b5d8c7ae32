// Stands in for the game engine: a HUD made of shapes.
package unnamed;

public class ShapeGroup extends HudLayer {
	private GraphicsContext context;

	public final void setContext(GraphicsContext context) { this.context = context; }
}
