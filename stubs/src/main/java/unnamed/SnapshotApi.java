// Stand-in for Play Games' saved-games API (pJ.f): each snapshot is a file <files dir>/snapshots/<name>
// of the client's context.
package unnamed;

import com.google.android.gms.games.snapshot.Snapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class SnapshotApi {
	/** Opens a snapshot; an unknown name fails with 4000 unless create is set. */
	public PendingResult<rr> a(fA client, String name, boolean create) {
		File file = new File(new File(client.context.getFilesDir(), "snapshots"), name);
		if (!file.exists() && !create)
			return new PendingResult<rr>(new rr(4000, null));
		return new PendingResult<rr>(new rr(0, new Snapshot(file)));
	}

	/** Commits the snapshot's contents. */
	public PendingResult<fH> a(fA client, Snapshot snapshot, rn change) {
		try {
			snapshot.file.getParentFile().mkdirs();
			Files.write(snapshot.file.toPath(), snapshot.b().d());
			return new PendingResult<fH>(new fH(0));
		} catch (IOException e) {
			return new PendingResult<fH>(new fH(7));
		}
	}
}
