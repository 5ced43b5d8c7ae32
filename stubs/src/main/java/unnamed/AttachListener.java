// Stands in for the game engine: hears a modifier start and finish on a node.
package unnamed;

public interface AttachListener {
	void onStarted(Event event, Object item);
	void onFinished(Event event, Object item);
}
