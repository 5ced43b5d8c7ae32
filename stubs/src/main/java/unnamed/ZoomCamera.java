// Stands in for the game engine: the camera (game space and surface size) and its HUD.
package unnamed;

public class ZoomCamera extends GraphicsContext2 {
	private final float x, y, width, height;
	private float surfaceWidth, surfaceHeight;
	private HudLayer hud;

	public ZoomCamera(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = surfaceWidth = width;
		this.height = surfaceHeight = height;
	}

	public final void setHud(HudLayer hud) {
		this.hud = hud;
		if (hud != null) hud.setCamera(this);
	}
	public final HudLayer getHud() { return hud; }
	public final float getWidth() { return width; }
	public final float getHeight() { return height; }
	public final void setSurfaceSize(float w, float h) { surfaceWidth = w; surfaceHeight = h; }
	public final float getSurfaceWidth() { return surfaceWidth; }
	public final float getSurfaceHeight() { return surfaceHeight; }
}
