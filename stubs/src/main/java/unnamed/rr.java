// Stand-in for Play Games' open-snapshot result: the status and, on success, the snapshot (c()).
package unnamed;

import com.google.android.gms.games.snapshot.Snapshot;

public final class rr extends fH {
	private final Snapshot snapshot;

	rr(int code, Snapshot snapshot) {
		super(code);
		this.snapshot = snapshot;
	}

	public Snapshot c() {
		return snapshot;
	}
}
