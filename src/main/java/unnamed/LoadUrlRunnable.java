/*
 * Holds a URL and loads it into the owner's web view when run, so the load can be deferred as a
 * Runnable.
 */
package unnamed;

import com.cynomex.InterstitialVideoAd;

final class LoadUrlRunnable implements Runnable {
    private final String url;

    private InterstitialVideoAd owner;

    LoadUrlRunnable(InterstitialVideoAd owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        this.owner.webView.loadUrl(this.url);
    }
}
