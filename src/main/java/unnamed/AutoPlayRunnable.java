/*
 * Calls the page's autoplay('video') in the owner's web view, wrapped in try/catch so a missing
 * function raises no page error.
 */
package unnamed;

import com.cynomex.InterstitialVideoAd;

public final class AutoPlayRunnable implements Runnable {
    private InterstitialVideoAd owner;

    public AutoPlayRunnable(InterstitialVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.webView.loadUrl("javascript:try{autoplay('video');}catch(e){}");
    }
}
