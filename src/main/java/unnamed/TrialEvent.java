/*
 * Trial tracking event copied from another event. Its t entry carries the trial count, e.g. a
 * count of 3 gives trial(3), and 0 when unset.
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public final class TrialEvent extends TrackEvent {
    int trialCount = 0;

    @Override
    public RequestParams buildParams() {
        RequestParams params = super.buildParams();
        params.put("t", "trial(" + trialCount + ")");
        return params;
    }

    public TrialEvent(TrackEvent orig) {
        super(orig);
    }

    @Override
    public String eventName() {
        return "trial";
    }

}
