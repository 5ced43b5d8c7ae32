// Stand-in for Google Analytics' delayed job task (analytics): runs once, the given time after the last schedule.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class DelayedTask {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable run = new Runnable() {
		public void run() {
			runTask();
		}
	};

	protected DelayedTask(Job job) {
	}

	public abstract void runTask();

	public final void schedule(long delayMs) {
		handler.removeCallbacks(run);
		handler.postDelayed(run, delayMs);
	}
}
