// Stand-in for Google Analytics' logger (analytics).
package unnamed;

import android.util.Log;

public class Logger2 {
	public void error(String message, Throwable e) {
		Log.e("Analytics", message, e);
	}
}
