/*
 * Runs on the thread started by prepare: it reports the request state, then sends the ad request
 * and hands the result to AdRequestHandler.
 */
package unnamed;

final class AdRequestRunnable2 implements Runnable {

    final AdplayController controller;

    AdRequestRunnable2(AdplayController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.analytics.sendState(controller.context, "ad_request");
        AdRequestClient.requestAd(this.controller.context, this.controller.appId, this.controller.appKey, this.controller.adId,
                this.controller.deviceModel, this.controller.analytics.sessionId, new AdRequestHandler(this));
    }
}
