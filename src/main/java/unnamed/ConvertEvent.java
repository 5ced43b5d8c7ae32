/*
 * Conversion tracking event copied from another event; it adds t=convert to the shared parameters
 * and names itself convert.
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public final class ConvertEvent extends TrackEvent {
    @Override
    public RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.put("t", "convert");
        return params;
    }

    public ConvertEvent(TrackEvent orig) {
        super(orig);
    }

    @Override
    public String eventName() {
        return "convert";
    }
}
