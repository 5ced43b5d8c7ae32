/*
 * Timer task that calls send() on the given RankPlatBaseService each time the Timer fires, on the
 * Timer's own thread.
 */
package unnamed;

import com.rank_plat.service.RankPlatBaseService;

import java.util.TimerTask;

public final class HeartbeatTask
        extends TimerTask {
    private RankPlatBaseService service;

    public HeartbeatTask(RankPlatBaseService paramRankPlatBaseService) {
        this.service = paramRankPlatBaseService;
    }

    @Override
    public final void run() {
        service.send();
    }
}
