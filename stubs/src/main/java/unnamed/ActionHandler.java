// Stands in for the game engine: a modifier listener whose hooks run when the modifier finishes.
package unnamed;

public abstract class ActionHandler implements AttachListener {
	public abstract void onAction();
	public abstract void onActionItem(ActionEvent item);

	public void onStarted(Event event, Object item) { }

	public void onFinished(Event event, Object item) {
		onAction();
		onActionItem((ActionEvent) item);
	}
}
