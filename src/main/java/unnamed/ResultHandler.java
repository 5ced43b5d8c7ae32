/*
 * Runs on the main looper. For what 1, it finishes the task with the first value; for what 2, it
 * passes all values as progress; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResultHandler extends Handler {
    public ResultHandler() {
	super(Looper.getMainLooper());
    }
    public final void handleMessage(Message message) {
	AsyncTaskResult result = (AsyncTaskResult)message.obj;
	switch (message.what) {
	case 1:
	    result.task.finish(result.data[0]);
	    break;
	case 2:
	    result.task.onProgressUpdate(result.data);
	    break;
	}
    }
}
