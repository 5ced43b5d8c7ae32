// Stands in for the game engine: a scene (root node) with touch areas, a touch listener and a child scene.
package unnamed;

import java.util.ArrayList;

/**
 * A root node holding a child scene, touch areas and a listener; setChildScene keeps only the
 * touch flag, so modalDraw and modalUpdate are ignored and the scene always updates itself, then
 * its child.
 */
public class Entity extends SceneNode {
	public TouchListener touchListener;
	public boolean backgroundEnabled = true;
	private ColorBackground background;
	private final ArrayList<TouchEvent> touchAreas = new ArrayList<TouchEvent>();
	private GameScene childScene;
	private boolean childModalTouch;

	public Entity() { }

	public final void setBackground(ColorBackground background) { this.background = background; }
	public final ColorBackground getBackground() { return background; }

	public final void registerTouchArea(TouchEvent area) { touchAreas.add(area); }
	public final void unregisterTouchArea(TouchEvent area) { touchAreas.remove(area); }
	public final void setTouchHandler(TouchListener listener) { touchListener = listener; }
	public final void setTouchListener(TouchListener listener) { touchListener = listener; }

	public final void setChildScene(GameScene child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		childScene = child;
		childModalTouch = modalTouch;
	}
	public final void clearChildScene() { childScene = null; }
	public final GameScene getChildScene() { return childScene; }

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (childScene != null) childScene.onUpdate(seconds);
	}

	/** The child scene first, then the touch areas from the first registered, then the listener. */
	public boolean onSceneTouchEvent(TouchEvent2 event) {
		if (childScene != null && (childScene.onSceneTouchEvent(event) || childModalTouch)) return true;
		float x = event.getX(), y = event.getY();
		for (TouchEvent area : new java.util.ArrayList<TouchEvent>(touchAreas)) {
			if (area instanceof Holder && !((Holder) area).isVisible() || !area.contains(x, y)) continue;
			SceneNode node = area instanceof SceneNode ? (SceneNode) area : null;
			if (area.onAreaTouched(event, node == null ? x : x - node.getSceneX(), node == null ? y : y - node.getSceneY()))
				return true;
		}
		return touchListener != null && touchListener.onSceneTouchEvent(this, event);
	}
}
