package unnamed;

import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.webview.IRBehavior;

/**
 * Set {@link IRBehavior} logic, to respond to the interstitial events sent from the javascript interface of JSWebView
 * <p>
 * closeWebView() does nothing; disableCloseButton() keeps the close button disabled
 *
 */
final class InterstitialWebBehavior implements IRBehavior {
	/**
	 * 宿主物件
	 */
	private InterstitialResponseListener owner;
	
    /**
     * 廣告狀態管理
     */
    private final AdManager.Interstitial adUnitObject;

    /**
     * 預設建構子
     * 
     * @param owner         宿主物件
     * @param adUnitObject  Interstitial 廣告狀態管理
     */
    InterstitialWebBehavior(final InterstitialResponseListener owner, final AdManager.Interstitial adUnitObject) {
        this.owner = owner;
        this.adUnitObject = adUnitObject;
    }

    /**
     * The url is ignored and no closing happens here.
     */
    @Override
    public final void closeWebView(final String url) {
    }

    @Override
    public final void disableCloseButton() {
        // Sets kcce, then stores the object again under e(interstitialAd) so the manager holds
        // this updated instance.
        adUnitObject.put("kcce", Boolean.TRUE);
        AdManager.getInstance().put(TWMInterstitialAd.e(owner.interstitialAd), adUnitObject);
    }
}
