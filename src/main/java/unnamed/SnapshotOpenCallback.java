/*
 * Handles the response passed to a(). When result.b().e() holds, it reads the bytes and gives them
 * to the listener as text; otherwise it logs result.b().c() and calls onError.
 */
package unnamed;

import android.util.Log;

public final class SnapshotOpenCallback implements fI {

    private final GoogleLoadListener callback;

    public SnapshotOpenCallback(PlayGamesManager playerService, GoogleLoadListener listener)
    {
        callback = listener;
    }

    @Override
    public final void a(fH response) {
        rr result = (rr) response;
        if (result.b().e()) {
            byte[] data;
            try {
                data = result.c().b().d();
            }
            catch (Exception ex)
            {
                // A read failure is printed and reported through onError.
                ex.printStackTrace();
                callback.onError();
                return;
            }
            try {
                // Decodes with the default charset, matching getBytes() in SnapshotSaveTask; an
                // exception from onLoaded is only printed and does not call onError.
                callback.onLoaded(new String(data));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            Log.e("PlyerService", "Open Save Fail : " + result.b().c());
            callback.onError();
        }
    }
}
