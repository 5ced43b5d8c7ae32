/*
 * Writes a string into the snapshot named snapshotName as an AsyncTask. doInBackground obtains the
 * snapshot with pJ.f.a on the manager's client, writes the bytes and commits. It returns false at
 * the first step whose result.b().e() is false, and onPostExecute logs the Boolean outcome.
 */
package unnamed;

import android.util.Log;

import com.gameanalytics.sdk.support.AsyncTask;
import com.google.android.gms.games.snapshot.Snapshot;

public final class SnapshotSaveTask extends AsyncTask {

	private final String data;
	private final String snapshotName;
	private PlayGamesManager owner;

	public SnapshotSaveTask(PlayGamesManager playGamesManager, String snapshotName, String savePackage) {

		owner = playGamesManager;
		this.snapshotName = snapshotName;
		this.data = savePackage;
	}

	@Override
	protected final Object doInBackground(Object ... objects) {

		rr result =
				pJ.f.a(owner.client, snapshotName, true).a();

		if (!result.b().e())
		{
			Log.e("", "Could not open Snapshot for update.");
			return false;
		}

		// Write the new data into the snapshot.
		Snapshot snapshot = result.c();
		// getBytes() uses the platform default charset, which SnapshotOpenCallback also uses to
		// decode.
		snapshot.b().writeBytes(data.getBytes());

		// Commit the operation.
		fH commitResponse =
				pJ.f.a(owner.client, snapshot, rn.a)
						.a();

		if (!commitResponse.b().e()) {
			Log.e("", "Failed to commit Snapshot.");
			return false;
		}

		// No failures
		return true;
	}

	@Override
	protected final void onPreExecute() { }

	@Override
	protected final void onPostExecute(Object result) {
		if ((Boolean)result) {
			Log.e("", "saved_games_update_success.");
		}
		else {
			Log.e("", "saved_games_update_failure.");
		}
	}
}
