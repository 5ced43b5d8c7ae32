/*
 * Pairs an AsyncTask with the values that a main-thread message carries for it.
 */
package unnamed;

import com.gameanalytics.sdk.support.AsyncTask;

public final class AsyncTaskResult<Data> {
    final AsyncTask task;
    final Data[] data;
    
    public AsyncTaskResult(AsyncTask task, Data...data) {
	super();
	this.task = task;
	this.data = data;
    }
}
