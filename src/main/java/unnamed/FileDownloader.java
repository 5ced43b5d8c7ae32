package unnamed;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Downloads a URL into the handler's file.
 */
public final class FileDownloader {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void download(String url, AsyncFileHandler handler) {
        client.get(url, handler);
    }
}
