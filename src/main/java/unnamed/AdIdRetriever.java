/*
 * Looks up the device advertising id on a background thread, stores it on the controller for later
 * prepare calls, and copies it onto the init analytics tracker when one exists.
 */
package unnamed;

import android.content.Context;

final class AdIdRetriever implements Runnable {
    private Context context;

    private AdplayController controller;

    public AdIdRetriever(AdplayController controller, Context context) {
        this.controller = controller;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void run() {
        controller.googleAdId = DeviceUtils.getGoogleAdId(this.context);
        DebugLog.logDebugTagged("AdplayCentralController", "retrieveGoogleAdId = " + controller.googleAdId);
        if (controller.initAnalytics != null) {
            controller.initAnalytics.advertisingId = controller.googleAdId;
        }
    }
}
