/*
 * Runnable that AdWebBehavior posts to the UI thread. When TWMAdActivity.j returns a view, it
 * hides that view with GONE and then passes false to TWMAdActivity.a.
 */
package unnamed;

import android.view.View;

import com.ixvinix.pt.adp.view.TWMAdActivity;

final class HideCloseButtonTask
        implements Runnable {
    private AdWebBehavior owner;

    HideCloseButtonTask(AdWebBehavior paramAdWebBehavior) {
        this.owner = paramAdWebBehavior;
    }

    @Override
    public final void run() {
        if (TWMAdActivity.j(this.owner.activity) != null) {
            TWMAdActivity.j(this.owner.activity).setVisibility(View.GONE);
            TWMAdActivity.a(this.owner.activity, false);
        }
    }
}
