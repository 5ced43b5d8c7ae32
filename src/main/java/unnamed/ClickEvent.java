/*
 * Click tracking event copied from another event. It adds type click and whatever label holds when
 * the params are built, which is null if label was never set.
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public final class ClickEvent extends TrackEvent {
    public String label;

    @Override
    public RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.put("t", "click");
        params.put("label", label);
        return params;
    }

    public ClickEvent(TrackEvent orig) {
        super(orig);
    }

    @Override
    public String eventName() {
        return "click";
    }
}
