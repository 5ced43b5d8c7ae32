/*
 * Holds, as a single shared instance, a cached thread pool and a serial background executor that
 * are created once when the class loads.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskExecutors {
	private static final TaskExecutors instance = new TaskExecutors();
	private final Executor backgroundExecutor;
	private final ExecutorService threadPool;

	private TaskExecutors() {
		String val = System.getProperty("java.runtime.name");
		// A missing java.runtime.name, or one without "android", is treated as a plain JVM and
		// gets the standard cached pool; otherwise AndroidExecutors supplies the pool.
		boolean isRuntime = null == val ? true : !val.toLowerCase(Locale.US).contains("android");
		this.threadPool = isRuntime ? Executors.newCachedThreadPool()
				: AndroidExecutors.newCachedThreadPool();
		Executors.newSingleThreadScheduledExecutor();
		this.backgroundExecutor = new SerialExecutor((byte) 0);
	}

	public static ExecutorService getThreadPool() {
		return instance.threadPool;
	}

	static Executor getBackgroundExecutor() {
		return instance.backgroundExecutor;
	}
}
