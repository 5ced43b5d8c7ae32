/*
 * Impression tracking event copied from another event; it adds t=impression to the shared
 * parameters and has the same event name.
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public final class ImpressionEvent extends TrackEvent {
    @Override
    public RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.put("t", "impression");
        return params;
    }

    public ImpressionEvent(TrackEvent orig) {
        super(orig);
    }

    @Override
    public String eventName() {
        return "impression";
    }

}
