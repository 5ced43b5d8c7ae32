package unnamed;

/**
 * The try/catch stops a page without autoplay() from raising errors.
 */
final class AutoPlayRunnable implements Runnable {
    private WebVideoController owner;

    AutoPlayRunnable(WebVideoController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.webView.loadUrl("javascript:try{autoplay('video');}catch(e){}");
    }
}
