/*
 * Timer task that sends one progress report per tick and stops its Timer once the report count
 * reaches the maximum.
 */
package unnamed;

import android.content.Context;

import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.internal.AdUtility;

import java.util.TimerTask;

final class VideoReportTask
        extends TimerTask {
    private final Integer maxReports;
    private VideoMediaListener owner;
    private final long interval;

    VideoReportTask(VideoMediaListener paramVideoMediaListener, long paramLong, Integer paramInteger) {
        this.owner = paramVideoMediaListener;
        this.interval = paramLong;
        this.maxReports = paramInteger;
    }

    @Override
    public final void run() {
        // Adds the interval in milliseconds before reporting. Starting from 0 with 15000 ms, the
        // first three ticks send 15000, 30000 and 45000.
        this.owner.elapsedTime = ((int)(this.owner.elapsedTime + this.interval));
        AdUtility.reportVideoProgress((Context)TWMAdActivity.c(this.owner.activity).get(), "http://agent.tamedia.com.tw/rmadp/g/adv", this.owner.adId, "I", "1", this.owner.elapsedTime);
        VideoMediaListener localVideoMediaListener = this.owner;
        localVideoMediaListener.reportCount = (1 + localVideoMediaListener.reportCount);
        new StringBuilder("counts/maxReportTimes : ").append(this.owner.reportCount).append("/").append(this.maxReports.intValue()).toString();
        // With maxReports 3, the third tick cancels the Timer. A cancel issued inside run lets the
        // current tick finish and stops every later one.
        if ((this.maxReports <= this.owner.reportCount) && (TWMAdActivity.d(this.owner.activity) != null)) {
            TWMAdActivity.d(this.owner.activity).cancel();
            TWMAdActivity.d(this.owner.activity).purge();
        }
    }
}
