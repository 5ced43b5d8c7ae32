/*
 * Thread subclass taking a context and a loader; its run method does no work when the thread is
 * started.
 */
package unnamed;

import android.content.Context;

public final class CachePreloadThread extends Thread {

    public CachePreloadThread(Context context, AdVideoLoader loader) { }
    @Override
    public final void run() {
    }

}
