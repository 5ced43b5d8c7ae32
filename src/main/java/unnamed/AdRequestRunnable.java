/*
 * Runnable that fires a new banner ad request for one TWMAdView, and skips it while
 * TWMAdActivity.isShowing() is true. BannerResponseListener schedules it after the server's delay,
 * and VideoPlayerListener posts it when playback completes, so it drives the repeated requests of
 * a view.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.TWMAdView;
import com.ixvinix.pt.adp.view.internal.AdUtility;

/**
 * {@link TWMAdView} 取得廣告的任務，當 {@link TWMAdActivity} 正在顯示時不會送出要求
 */
public final class AdRequestRunnable implements Runnable {
    /**
     * 廣告欄位
     */
    private TWMAdView adView;

    /**
     * 預設建構子
     * 
     * @param adView  廣告欄位
     */
    private AdRequestRunnable(final TWMAdView adView) {
        this.adView = adView;
    }

    /**
     * 供同套件類別建立任務，byte 參數不使用
     * 
     * @param adView  廣告欄位
     * @param ignored 不使用
     */
    AdRequestRunnable(final TWMAdView adView, final byte ignored) {
        // The byte argument only selects this package-visible constructor, and its value is never
        // read.
        this(adView);
    }

    @Override
    public final void run() {
        final String message = "TWMAdActivity.isShowing() ? " + TWMAdActivity.isShowing();
        // The request is skipped when l(adView) or its get() result is null, as well as while the
        // activity is showing.
        if (TWMAdView.l(adView) != null && TWMAdView.l(adView).get() != null && !TWMAdActivity.isShowing()) {
            // The format label is "SB" when j(adView) equals TWMAdSize.SMART_BANNER and "B" for
            // any other size.
            AdUtility.fireAdRequest2(TWMAdView.l(adView).get(), TWMAdView.g(adView), TWMAdView.j(adView), TWMAdView.i(adView), TWMAdView.m(adView), 
                    false, (TWMAdView.j(adView).equals(TWMAdSize.SMART_BANNER) ? "SB" : "B"), "TWMAdView");
        }
    };
}
