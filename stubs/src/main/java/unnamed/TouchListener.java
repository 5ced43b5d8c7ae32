// Stands in for the game engine: hears touches that no touch area of the scene took.
package unnamed;

public interface TouchListener {
	boolean onSceneTouchEvent(Entity scene, TouchEvent2 event);
}
