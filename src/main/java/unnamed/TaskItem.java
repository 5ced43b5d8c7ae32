package unnamed;

/**
 * simple object for async loading jobs
 */
public class TaskItem {
	public final LogoScene target;

	public TaskItem(LogoScene logoscene) {
		target = logoscene;
	}

	/**
	 * Called by TaskRunner on a worker thread; markDone is called later on the UI thread.
	 */
	public void run() {
		target.clearTasks();
	}

	public void markDone() {
		target.logoReady = true;
	}
}
