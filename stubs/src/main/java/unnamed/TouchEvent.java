// Stands in for the game engine: a touch area.
package unnamed;

public interface TouchEvent {
	boolean contains(float x, float y);
	boolean onAreaTouched(TouchEvent2 event, float localX, float localY);
}
