/*
 * Runnable that, when run, calls AdUtils.getClientId with the context held by the given AdnView.
 */
package unnamed;

import com.vm5.adn.api.AdnView;

public final class AdnClientIdTask implements Runnable {
    private AdnView adnView;

    public AdnClientIdTask(AdnView adnView) {
        this.adnView = adnView;
    }

    @Override
    public final void run() {
        AdUtils.getClientId(AdnView.contextOf(this.adnView));
    }
}
