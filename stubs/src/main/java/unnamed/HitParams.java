// Stand-in for Google Analytics' hit (analytics): its fields, its time and which path it goes to.
package unnamed;

import java.util.Map;

public final class HitParams {
	public final Map<String, String> parameters;
	public final long timestamp;
	public final boolean useAlternatePath;

	public HitParams(Map<String, String> parameters, long timestamp, boolean useAlternatePath) {
		this.parameters = parameters;
		this.timestamp = timestamp;
		this.useAlternatePath = useAlternatePath;
	}
}
