/*
 * Runs commands one at a time on AsyncTask's shared pool. execute queues a wrapped command, and
 * each wrapper starts the next one when it finishes.
 */
package unnamed;

import com.gameanalytics.sdk.support.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private ArrayDeque<Runnable> tasks;
    private Runnable active;
    private SerialExecutor(){
	this.tasks = new ArrayDeque<Runnable>();
    }
    public SerialExecutor(byte ignored) {
	this();
    }
    protected final synchronized void scheduleNext() {
	this.active = this.tasks.poll();
	if (this.active != null) {
	    AsyncTask.THREAD_POOL_EXECUTOR.execute(this.active);
	}
    }
    public final synchronized void execute(Runnable command) {
	this.tasks.offer(new SerialRunnable(this, command));
	// Starts a chain only when nothing is running; otherwise the running wrapper's scheduleNext
	// picks this command up.
	if (this.active == null) {
	    scheduleNext();
	}
    }
}
