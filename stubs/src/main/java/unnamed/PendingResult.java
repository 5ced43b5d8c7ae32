// Stand-in for Google Play services' PendingResult: the result is ready at once; a() returns it, and
// setCallback hands it over on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R extends fH> {
	private final R result;

	PendingResult(R result) {
		this.result = result;
	}

	public R a() {
		return result;
	}

	public void setCallback(final fI callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(result);
			}
		});
	}
}
