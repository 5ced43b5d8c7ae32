/*
 * Click listener that passes a URL fixed at construction, together with the owning TWMAdActivity,
 * to the static TWMAdActivity.a on every click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.ixvinix.pt.adp.view.TWMAdActivity;

public final class ActivityLinkClickListener
        implements View.OnClickListener {
    private TWMAdActivity activity;
    private final String url;

    public ActivityLinkClickListener(TWMAdActivity paramTWMAdActivity, String paramString) {
        this.activity = paramTWMAdActivity;
        this.url = paramString;
    }

    @Override
    public final void onClick(View paramView) {
        TWMAdActivity.a(this.activity, this.url);
    }
}
