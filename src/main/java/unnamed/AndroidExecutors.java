package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pools for the Android runtime, bounded by the device's processors.
 */
final class AndroidExecutors {
	/** A pool of at most processors + 1 threads; idle threads end after a second. */
	static ExecutorService newCachedThreadPool() {
		int size = Runtime.getRuntime().availableProcessors() + 1;
		ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 1L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}
}
