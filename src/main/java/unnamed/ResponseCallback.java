package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The SDK's name for loopj's response handler.
 */
public abstract class ResponseCallback extends AsyncHttpResponseHandler {
}
