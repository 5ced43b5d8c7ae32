/*
 * Watch tracking event copied from another event. Its t entry wraps watchValue, e.g. 25 gives
 * watch(25), and the default empty value gives watch().
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public final class WatchEvent extends TrackEvent {
    public String watchValue = "";

    @Override
    public RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.put("t", "watch(" + watchValue + ")");
        return params;
    }

    public WatchEvent(TrackEvent orig) {
        super(orig);
    }

    @Override
    public String eventName() {
        return "watch";
    }

}
