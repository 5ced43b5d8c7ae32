/*
 * Media player callbacks and volume-key handling for a video ad shown in TWMAdActivity. The
 * constructor fetches the ad's data and its optional TWMVideoAdListener by ad id. onPrepared
 * starts playback, mutes when AdUtility says so, and sends a progress report at offset 0. It then
 * hands a new Timer to TWMAdActivity.a, fetches it back with d and schedules a VideoReportTask on
 * it. elapsedTime and reportCount are package fields that VideoReportTask advances each tick, and
 * onError cancels that timer before finishing the activity.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.TWMVideoAdListener;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.BaseMediaListener;

import java.util.Timer;

public final class VideoMediaListener
        extends BaseMediaListener
        implements VolumeListener {
    private AdManager.Video adData;
    TWMAdActivity activity;
    String adId;
    int elapsedTime;
    private MediaPlayer mediaPlayer;
    int reportCount;
    private TWMVideoAdListener videoListener;


    public VideoMediaListener(TWMAdActivity paramTWMAdActivity, String paramString) {
        this.activity = paramTWMAdActivity;
        // elapsedTime starts from whatever TWMAdActivity.a returns, and each report tick adds the
        // interval to it.
        this.elapsedTime = TWMAdActivity.a(paramTWMAdActivity);
        this.reportCount = 0;
        this.adData = null;
        this.videoListener = null;
        this.mediaPlayer = null;
        this.adId = paramString;
        this.adData = (AdManager.Video) AdManager.getInstance().get(this.adId);
        // Cast to TWMVideoAdListener, so the stored value must be of that type or null; the later
        // instanceof checks then hold whenever it is non-null.
        this.videoListener = (TWMVideoAdListener) this.adData.get("videoListener");
    }

    @Override
    public final void onCompletion(MediaPlayer paramMediaPlayer) {
        if ((this.videoListener != null) && ((this.videoListener instanceof TWMVideoAdListener)))
            this.videoListener.onCompletion();
        TWMAdActivity.a(this.activity, this.adId, "I", "2");
    }

    @Override
    public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        new StringBuilder().append("OnError(").append(paramInt1).append("/").append(paramInt2).append(")").toString();
        if (TWMAdActivity.d(this.activity) != null) {
            // Progress reports stop before the activity finishes. Returning true tells MediaPlayer
            // the error was handled, so onCompletion is not called.
            TWMAdActivity.d(this.activity).cancel();
            TWMAdActivity.d(this.activity).purge();
        }
        this.activity.finish();
        return true;
    }

    @Override
    public final void onPrepared(MediaPlayer paramMediaPlayer) {
        // 3 is AudioManager.STREAM_MUSIC.
        paramMediaPlayer.setAudioStreamType(3);

        if ((this.videoListener != null) && ((this.videoListener instanceof TWMVideoAdListener)))
            this.videoListener.onPrepared();
        if (AdUtility.isVideoShouldSetAsMute((Context)TWMAdActivity.c(this.activity).get())) {
            // The player is kept only when muted, so the volume methods act only after a mute.
            this.mediaPlayer = paramMediaPlayer;
            paramMediaPlayer.setVolume(0.0F, 0.0F);
        }

        TWMAdActivity.b(this.activity).start();

        if ((this.videoListener != null) && ((this.videoListener instanceof TWMVideoAdListener)))
            this.videoListener.onPlayingVideo();
        AdManager.getInstance().put("adsing", Boolean.valueOf(true));
        TWMAdActivity.b(this.activity).setVisibility(View.VISIBLE);
        AdUtility.reportVideoProgress((Context)TWMAdActivity.c(this.activity).get(), "http://agent.tamedia.com.tw/rmadp/g/adv", this.adId, "I", "0", 0);
        // Unboxing throws NullPointerException if "rduration" or "_max_report_times" is missing
        // from the ad data.
        Integer rduration = (Integer)this.adData.get("rduration");
        Integer maxReportTimes = (Integer)this.adData.get("_max_report_times");
        new StringBuilder("maxReportTimes : ").append(maxReportTimes.intValue()).toString();
        // rduration is in seconds. For example, 15 gives an rtime of 15000 ms, used both as the
        // first delay and as the period.
        long rtime = rduration * 1000;
        new StringBuilder("rtime : ").append(rtime).toString();
        TWMAdActivity.a(this.activity, new Timer());

        try
        {
            Timer timer = TWMAdActivity.d(this.activity);
            VideoReportTask task = new VideoReportTask(this, rtime, maxReportTimes);
            // scheduleAtFixedRate throws IllegalArgumentException for a period of 0 or less, for
            // example an rduration of 0. That or any other exception here is caught, and playback
            // goes on with no progress reports.
            timer.scheduleAtFixedRate(task, rtime, rtime);
        }
        catch (Exception localException) {
            localException.getMessage();
        }

        TWMAdActivity.b(this.activity).setOnClickListener(new OrientationClickListener(this));
        TWMAdActivity.b(this.activity).setOnTouchListener(new TouchClickListener(this));
        // ShowAdViewsTask runs five seconds after this point.
        TWMAdActivity.b(this.activity).postDelayed(new ShowAdViewsTask(this), 5000L);
    }

    @Override
    public final void volumeDown() {
        new StringBuilder("onVolumeDown.mediaPlayer is null ? ").append(this.mediaPlayer == null).toString();
        // Either key sets both channels to full volume, undoing the mute set in onPrepared.
        if (this.mediaPlayer != null)
            this.mediaPlayer.setVolume(1.0F, 1.0F);
    }

    @Override
    public final void volumeUp() {
        new StringBuilder("onVolumeUp.mediaPlayer is null ? ").append(this.mediaPlayer == null).toString();
        if (this.mediaPlayer != null)
            this.mediaPlayer.setVolume(1.0F, 1.0F);
    }
}
