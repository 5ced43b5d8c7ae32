/*
 * Whenever the system UI visibility changes, reapplies the fixed flag value 5894 to the window's
 * decor view, so that state is restored after the system alters it. The activity argument is not
 * kept.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.vm5.advideo.activity.AdActivity;

public final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    private Window window;

    public ImmersiveModeListener(AdActivity activity, Window window) {
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        window.getDecorView().setSystemUiVisibility(5894);
    }

}
