/*
 * Logs any exception that escapes a job thread through the job's logger. If the job has no logger,
 * the exception is dropped silently.
 */
package unnamed;

final class JobExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Job job;
    
    JobExceptionHandler(Job job){
	super();
	this.job = job;
    }
    
    public void uncaughtException(Thread thread, Throwable e) {
	Logger2 logger = job.getLogger();
	if (logger != null) {
	    logger.error("Job execution failed", e);
	}
    }
}
