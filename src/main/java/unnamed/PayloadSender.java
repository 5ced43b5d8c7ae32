/*
 * Runnable queued by AnalyticsTracker that turns one event payload into a StringEntity and posts
 * it through HttpHelper with a PayloadResponseHandler.
 */
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

final class PayloadSender
    implements Runnable
{

    public PayloadSender(AnalyticsTracker analyticstracker, Context context, JSONObject jsonobject)
    {
        super();
        this.context = context;
        jsonObject = jsonobject;
    }

    /**
     * An UnsupportedEncodingException drops this event; the stack trace is printed only when
     * DebugLog.isDebugEnabled returns true.
     */
    public final void run()
    {
        try
        {
            StringEntity stringentity = new StringEntity(jsonObject.toString());
            HttpHelper.post(context, stringentity, new PayloadResponseHandler(this));
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            if(DebugLog.isDebugEnabled())
                unsupportedencodingexception.printStackTrace();
        }
    }

    private Context context;
    private JSONObject jsonObject;
}
