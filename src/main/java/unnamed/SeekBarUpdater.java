/*
 * Resizes the activity's progress fill to match the media player's position and shows the current
 * position as formatted text. It does nothing when the player or the fill view is missing. An
 * IllegalStateException from the player is swallowed, so an update in an unsuitable player state
 * has no effect.
 */
package unnamed;

import android.view.ViewGroup;

import com.vm5.advideo.activity.AdActivity;

public final class SeekBarUpdater implements Runnable {
    private AdActivity activity;

    public SeekBarUpdater(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (AdActivity.getMediaPlayer(activity) != null && AdActivity.getProgressFill(activity) != null) {
                ViewGroup.LayoutParams layoutParams1 = AdActivity.getProgressFill(activity).getLayoutParams();
                int progressWidth = AdActivity.getProgressWidth(activity);
                int currentPosition = AdActivity.getMediaPlayer(activity).getCurrentPosition();
                int duration = AdActivity.getMediaPlayer(activity).getDuration();
                // Multiplying before dividing keeps integer precision: width 600, position 15000
                // and duration 60000 give 600*15000/60000 = 150 pixels.
                layoutParams1.width = progressWidth*currentPosition/duration;
                AdActivity.getProgressFill(activity).setLayoutParams(layoutParams1);
                AdActivity.getProgressFill(activity).requestLayout();
                AdActivity.getCurrentTimeView(activity).setText(AdActivity.formatTimeOf(activity, AdActivity.getMediaPlayer(activity).getCurrentPosition()));
            }
        } catch (IllegalStateException ignored) {
        }
    }

}
