// Stand-in for Google Play services' connection callbacks.
package unnamed;

import android.os.Bundle;

public interface fC {
	void onConnected(Bundle connectionHint);

	void onConnectionSuspended(int cause);
}
