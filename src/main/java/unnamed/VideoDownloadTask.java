/*
 * Callable that downloads one of a model's URLs into the loader's cache directory and reports the
 * local path through AdVideoLoader.notifyLoaded. The constructor's type argument picks the image
 * URL (0), landing URL (1) or click URL (2). call checks the network, the URL and the content
 * type, then asks the server for the length with a HEAD request. A cached "advideo_" file of
 * exactly that length is reused; otherwise the body is streamed to disk, but only for models with
 * sort order below 2. Failures go to the loader's listener; null is returned after a non-200 HEAD
 * reply or an unexpected exception, and -1 otherwise.
 */
package unnamed;

import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.vm5.advideo.model.AdVideoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

final class VideoDownloadTask implements Callable<Integer> {
    private AdVideoLoader loader;
    private AdVideoModel model;
    private String url;
    private int urlType;

    public VideoDownloadTask(AdVideoLoader loader, AdVideoModel model, int b) {
        this.loader = loader;
        this.model = model;
        switch (b) {
            case 0:
                url = model.getImageUrl();
                break;

            case 1:
                url = model.getLandingUrl();
                break;

            case 2:
                url = model.getClickUrl();
                break;

            // Any other type leaves url null and reports INTERNAL_ERROR at construction; call then
            // just returns -1.
            default:
                if (loader.listener != null)
                    loader.listener.onAdFailed(ErrorCode3.INTERNAL_ERROR);
                break;
        }
        urlType = b;
    }

    @Override
    public final Integer call() {
        if (AdUtils.isNetworkAvailable(loader.context)) {
            if (url != null) {
                // A content type of -1 is refused with CONTENT_TYPE_NOT_SUPPORT before any
                // connection is made.
                if (model.getContentType() == -1) {
                    if (loader.listener != null)
                        loader.listener.onAdFailed(ErrorCode3.CONTENT_TYPE_NOT_SUPPORT);
                } else {
                    InputStream input;
                    OutputStream output;
                    HttpURLConnection connection;
                    input = null;
                    output = null;
                    connection = null;
                    try {
                        // The file name is guessed from the URL, using its extension as a hint. It
                        // becomes the cache name after the "advideo_" prefix that
                        // AdVideoFileFilter matches.
                        String s =
                                MimeTypeMap.getFileExtensionFromUrl(url);
                        s = URLUtil.guessFileName(url, null, s);
                        // An empty click URL is passed straight to notifyLoaded with the guessed
                        // name in place of a file path, and nothing is fetched.
                        if (urlType == 2 && url != null && url.equals("")) {
                            AdVideoLoader.notifyLoaded(loader, model, urlType, s);
                            return -1;
                        }
                        int bytesRead;
                        URL url = new URL(VideoDownloadTask.this.url);
                        HttpURLConnection headConnection = (HttpURLConnection) url.openConnection();
                        // The HEAD request reads only the response code and Content-Length. A
                        // missing length (-1) ends the task with no error report, because the
                        // cached-file check needs a known size.
                        headConnection.setRequestMethod("HEAD");
                        if (headConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            bytesRead = headConnection.getContentLength();
                            if (bytesRead == -1) {
                                return -1;
                            }
                            // Closes the HEAD response stream before a separate connection is
                            // opened for the body.
                            headConnection.getInputStream().close();
                            String videoPath = loader.cacheDir + "/advideo_" + s;
                            File file = new File(videoPath);
                            // A cached file counts as complete only when its byte length equals
                            // the server's length. For example, a 3,000,000-byte file is reused
                            // for a length of 3,000,000. A 1,200,000-byte partial file is
                            // downloaded again and overwritten, provided the sort-order rule below
                            // allows it.
                            if (file.exists() && file.length() == bytesRead) {
                                (new StringBuilder("# File ")).append(s).append(" already downloaded!");
                                if (!Thread.currentThread().isInterrupted()) {
                                    AdVideoLoader.notifyLoaded(loader, model, urlType, videoPath);
                                }
                                return -1;
                            }
                            // Only models with sort order 0 or 1, their positions in the parsed
                            // data array, are downloaded; later ones get no notification and the
                            // task returns -1.
                            if (model.getSortOrder() < 2) {
                                (new StringBuilder("DownloadTask = ")).append(s).append(" videoPath = ").append(videoPath);
                                connection = (HttpURLConnection) url.openConnection();
                                // Both connecting and reading time out after 10 seconds; a timeout
                                // lands in the generic handler, which reports INTERNAL_ERROR and
                                // returns null.
                                connection.setConnectTimeout(10000);
                                connection.setReadTimeout(10000);
                                input = connection.getInputStream();
                                output = new FileOutputStream(videoPath);
                                // Each read returns at most 16384 bytes, so a 40,000-byte body
                                // needs at least three reads; total counts the bytes written.
                                byte[] data = new byte[16384];
                                int count;
                                long total;
                                for (total = 0; ((count = input.read(data)) != -1); ) {
                                    // An interrupt aborts the copy by throwing, which ends in the
                                    // generic handler. That handler reports INTERNAL_ERROR and
                                    // returns null, and the partial file is left on disk for the
                                    // length check to reject next time.
                                    if (Thread.currentThread().isInterrupted()) {
                                        throw new RuntimeException();
                                    }
                                    total += count;
                                    output.write(data, 0, count);
                                }
                                // notifyLoaded is skipped if the thread was interrupted after the
                                // copy, and the second check then throws so that case still ends
                                // as an error.
                                if (!Thread.currentThread().isInterrupted()) {
                                    AdVideoLoader.notifyLoaded(loader, model, urlType, videoPath);
                                }
                                if (Thread.currentThread().isInterrupted()) {
                                    throw new RuntimeException();
                                }
                                (new StringBuilder("New file! = ")).append(videoPath).append(", size = ").append(total).append(" / ").append(bytesRead);
                            } else {
                                input = null;
                            }
                        } else {
                            if (loader.listener != null)
                                loader.listener.onAdFailed(ErrorCode3.INTERNAL_ERROR);
                            return null;
                        }
                    } catch (MalformedURLException e) {
                        if (loader.listener != null)
                            loader.listener.onAdFailed(ErrorCode3.MALFORMED_URL);
                        (new StringBuilder(" MalformedURLException downloadURL = ")).append(url);
                        e.printStackTrace();
                    } catch (ConnectException e) {
                        if (loader.listener != null)
                            loader.listener.onAdFailed(ErrorCode3.CONNECTION_ERROR);
                        e.printStackTrace();
                    } catch (Exception e) {
                        if (loader.listener != null)
                            loader.listener.onAdFailed(ErrorCode3.INTERNAL_ERROR);
                        e.printStackTrace();
                        return null;
                    } finally {
                        try {
                            if (output != null)
                                output.close();

                            if (input != null)
                                input.close();
                        } catch (IOException ioexception) {
                            ioexception.printStackTrace();
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                }
            }
        } else if (loader.listener != null)
            loader.listener.onAdFailed(ErrorCode3.NETWORK_NOT_AVAILABLE);
        return -1;
    }
}
