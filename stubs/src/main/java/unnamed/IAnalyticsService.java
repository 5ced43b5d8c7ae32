// Stand-in for the device's analytics service interface (analytics).
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.analytics.internal.Command;

import java.util.List;
import java.util.Map;

public interface IAnalyticsService {
	void sendHits(Map<String, String> hit, long timestamp, String path, List<Command> commands) throws RemoteException;
}
