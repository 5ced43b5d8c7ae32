// Stand-in for the Play Games API entry (scope, API token, achievements kept in a set, saved games).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class pJ {
	public static final Object b = "games-scope";
	public static final Object c = "games-api";
	public static final Achievements d = new Achievements();
	public static final SnapshotApi f = new SnapshotApi();

	public static final class Achievements {
		public final Set<String> unlocked = new HashSet<String>();

		public void a(fA client, String id) {
			unlocked.add(id);
		}
	}
}
