/*
 * Runs on the thread started by the AdRequest2 constructor and stores the client id in the
 * request. A result equal to either exception name is replaced by the fallback id; n/a is kept.
 */
package unnamed;

final class ClientIdFetcher implements Runnable {
    private AdRequest2 adRequest;

    ClientIdFetcher(AdRequest2 adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        this.adRequest.cid = AdUtils.getClientId(this.adRequest.context);
        if (this.adRequest.cid.equalsIgnoreCase("GooglePlayServicesNotAvailableException") || this.adRequest.cid.equalsIgnoreCase("GooglePlayServicesRepairableException"))
            this.adRequest.cid = AdUtils.getFallbackClientId(this.adRequest.context);
    }
}
