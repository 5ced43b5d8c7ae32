/*
 * Runnable that adds one trial second per run on the activity and, once the count reaches the
 * activity's time limit, posts message 2006 to its UI handler.
 */
package unnamed;

import com.vm5.adplay.AdplayActivity;

public final class TrialTimerTask implements Runnable {

    private AdplayActivity activity;

    public TrialTimerTask(AdplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DebugLog.logDebugTagged("AdplayActivity", "mTrialTime = " +  AdplayActivity.getPlaySeconds(activity));

         AdplayActivity.incrementPlaySeconds(activity);

        // time limit reached
        if ( AdplayActivity.getPlaySeconds(activity) >=  AdplayActivity.getTimeLimit(activity)) {
             AdplayActivity.getUiHandler(activity).sendEmptyMessage(2006);
        }
    }
}
