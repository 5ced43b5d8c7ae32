package unnamed;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * The SDK's name for loopj's JSON response handler.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {
}
