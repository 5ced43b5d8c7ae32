/*
 * Runnable that on each run logs the activity's intro-second count, stamps its start time with the
 * current clock and then adds one to the count.
 */
package unnamed;

import com.vm5.adplay.AdplayActivity;

public final class IntroTimerTask implements Runnable {

    private AdplayActivity activity;

    public IntroTimerTask(AdplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            DebugLog.logDebugTagged("AdplayActivity", "mIntroTime = " +  AdplayActivity.getIntroSeconds(activity));
             AdplayActivity.setStartTime(activity, System.currentTimeMillis());
             AdplayActivity.incrementIntroSeconds(activity);
        }
        catch (Exception ex) {
            DebugLog.logDebugTagged("AdplayActivity", "catch mIntroTimer exception: " + ex);

            ex.printStackTrace();
        }
    }
}
