/*
 * Runs an AsyncTask's background work: it marks the task invoked, lowers the thread's priority,
 * then passes doInBackground's result to postResult.
 */
package unnamed;

import com.gameanalytics.sdk.support.AsyncTask;

public final class AsyncTaskCallable extends WorkerCallable {
    private AsyncTask task;
    public AsyncTaskCallable(AsyncTask task) {
	super((byte) 0);
	this.task = task;
    }
    public final Object call() {
	this.task.mTaskInvoked.set(true);
	android.os.Process.setThreadPriority(10);
	return this.task.postResult(this.task.doInBackground(this.params));
    }
}
