// Stands in for the game engine: hears a TimerHandler fire.
package unnamed;

public interface TimerCallback {
	void onTimePassed(TimerHandler timer);
}
