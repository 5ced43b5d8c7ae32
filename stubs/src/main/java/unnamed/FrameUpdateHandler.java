// Stands in for the game engine: something run on every frame.
package unnamed;

public interface FrameUpdateHandler {
	void onUpdate(float seconds);
	void reset();
}
