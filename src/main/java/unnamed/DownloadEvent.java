/*
 * Download tracking event copied from another event; it adds t=dl to the shared parameters, and
 * its eventName is also dl.
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public final class DownloadEvent extends TrackEvent {
    @Override
    public RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.put("t", "dl");
        return params;
    }

    public DownloadEvent(TrackEvent orig) {
        super(orig);
    }

    @Override
    public String eventName() {
        return "dl";
    }
}
