// Stand-in for Google Play services' connection-failed listener.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface fE {
	void onConnectionFailed(ConnectionResult result);
}
