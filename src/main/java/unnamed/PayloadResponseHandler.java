/*
 * Response handler for analytics posts: success is ignored and failure only goes to
 * DebugLog.logErrorTagged, whose body is empty, so results never reach the tracker.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class PayloadResponseHandler extends AsyncHttpResponseHandler
{

    PayloadResponseHandler(PayloadSender payloadsender)
    {
    }

    @Override
    public final void onSuccess(int i, Header headers[], byte body[])
    {
    }

    @Override
    public final void onFailure(int i, Header headers[], byte body[], Throwable throwable)
    {
        DebugLog.logErrorTagged("Analytics", "onFailure");
    }
}
