/*
 * Interface for an ad view wrapper: exposes its View, takes listener, overlay and player views,
 * progress, back handling and release.
 */
package unnamed;

import android.view.View;

import com.vm5.adplay.ui.AdplayView;

public interface AdViewController
{
    abstract View getView();
    abstract void release();
    abstract void setAdListener(AdplayController p1);
    abstract void setOverlayView(View p1);
    abstract void setPlayerView(AdplayView p1);
    abstract void setProgress(int p1);

    abstract boolean canGoBack();
}
