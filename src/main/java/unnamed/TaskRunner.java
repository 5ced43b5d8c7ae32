/*
 * Runs every TaskItem's run() on a background thread, then marks each item done on the UI thread
 * after all have run.
 */
package unnamed;

import android.os.AsyncTask;

public final class TaskRunner extends AsyncTask {
	private TaskItem[] tasks;

	@Override
	protected final Object doInBackground(Object... params) {
		TaskItem[] asyncTasks = (TaskItem[]) params;
		// Kept in a field so onPostExecute can reach the same items.
		tasks = asyncTasks;

		for (TaskItem item : asyncTasks) {
			item.run();
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Object resultObject) {
		int length = tasks.length;
		for (int i = 0; i < length; i++) {
			tasks[i].markDone();
		}
	}

}
