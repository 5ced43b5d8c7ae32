// Stand-in for Google Play services' availability check (callers name it in this package):
// services always count as available.
package unnamed;

import android.content.Context;

public final class PlayServicesUtil {
	/** Version of the services the stand-in claims to be. */
	public static final int VERSION_CODE = 1;

	/** 0 = available. */
	public static int checkAvailability(Context context) {
		return 0;
	}
}
