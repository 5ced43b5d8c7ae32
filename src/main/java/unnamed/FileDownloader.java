package unnamed;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

/**
 * Downloads a URL into the handler's file. On a thread without a Looper (the adplay prepare
 * reply's thread) the blocking client downloads and runs the callback on that thread.
 */
public final class FileDownloader {
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private static final AsyncHttpClient syncClient = new SyncHttpClient();

    public static void download(String url, AsyncFileHandler handler) {
        (Looper.myLooper() == null ? syncClient : client).get(url, handler);
    }
}
