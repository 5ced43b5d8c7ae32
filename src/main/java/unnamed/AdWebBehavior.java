/*
 * Implements IRBehavior for a TWMAdActivity. closeWebView forwards its string to TWMAdActivity.a,
 * and disableCloseButton posts a HideCloseButtonTask to the activity's UI thread.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.webview.IRBehavior;

public final class AdWebBehavior
        implements IRBehavior {
    TWMAdActivity activity;

    private AdWebBehavior(TWMAdActivity paramTWMAdActivity) {
        this.activity = paramTWMAdActivity;
    }

    /**
     * The byte parameter is ignored; it only gives this public constructor a signature distinct
     * from the private one.
     */
    public AdWebBehavior(TWMAdActivity paramTWMAdActivity, byte paramByte) {
        this(paramTWMAdActivity);
    }

    @Override
    public final void closeWebView(String paramString) {
        TWMAdActivity.a(this.activity, paramString);
    }

    @Override
    public final void disableCloseButton() {
        this.activity.runOnUiThread(new HideCloseButtonTask(this));
    }
}
