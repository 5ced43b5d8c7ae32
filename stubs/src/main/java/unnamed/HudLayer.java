// Stands in for the game engine: the camera's HUD scene.
package unnamed;

public class HudLayer extends GameScene {
	private ZoomCamera camera;

	public final void setCamera(ZoomCamera camera) { this.camera = camera; }
	public final ZoomCamera getCamera() { return camera; }
}
