/*
 * Calls AdplayActivity.onFullScreen on every system UI visibility change and ignores the
 * visibility flags passed in.
 */
package unnamed;

import android.view.View;

import com.vm5.adplay.AdplayActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    private AdplayActivity activity;

    public SystemUiListener(AdplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        AdplayActivity.onFullScreen(activity);
    }
}
