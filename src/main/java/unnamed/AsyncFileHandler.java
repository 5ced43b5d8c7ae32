package unnamed;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

/**
 * loopj's file download handler with the two callbacks the SDK uses: saved, or failed.
 */
public abstract class AsyncFileHandler extends FileAsyncHttpResponseHandler {

    public AsyncFileHandler(File dest, boolean append) {
        super(dest, append);
    }

    public abstract void onSaved(File dest);

    public abstract void onFailure(int statusCode, Throwable error, File dest);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, File file) {
        onSaved(file);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        onFailure(statusCode, error, file);
    }
}
