/*
 * Replaces the play button's image with the full-stop icon from DrawableIds, loaded through
 * AdUtils for the activity; as a view change, it belongs on the UI thread.
 */
package unnamed;

import com.vm5.advideo.activity.AdActivity;

public final class StopIconRunnable implements Runnable {
    private AdActivity activity;

    public StopIconRunnable(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdActivity.getPlayButton(activity).setImageDrawable(AdUtils.getDrawable(AdActivity.getActivity(activity), DrawableIds.vm5_ic_full_stop));

    }

}
