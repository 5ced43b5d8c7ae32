/*
 * Wraps one command for SerialExecutor. The finally block moves on to the next queued command even
 * if this one throws.
 */
package unnamed;

final class SerialRunnable implements Runnable {
    private SerialExecutor executor;
    private Runnable command;
    
    SerialRunnable(SerialExecutor executor, Runnable command) {
	this.executor = executor;
	this.command = command;
    }
    
    public final void run() {
	try {
	    this.command.run();
	} finally {
	    this.executor.scheduleNext();
	}
    }
}
