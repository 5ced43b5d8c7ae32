// Stand-in for Google Play services' availability check: the services are always there (0).
package unnamed;

import android.content.Context;

public final class fo {
	public static void a() {
	}

	public static int a(Context context) {
		return 0;
	}
}
