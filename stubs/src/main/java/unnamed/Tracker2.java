// Stand-in for the Google Analytics tracker (an analytics service): hits are kept in memory.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker2 {
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public Tracker2() {
	}

	Tracker2(Job job) {
	}

	public synchronized void send(Map<String, String> hit) {
		hits.add(hit);
	}

	/** Where hits go, one at a time or batched. */
	public static String getDefaultPath() {
		return "/collect";
	}

	public static String getAlternatePath() {
		return "/batch";
	}
}
