/*
 * Broadcast receiver that schedules the service's timer task when a connection becomes available.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rank_plat.service.RankPlatBaseService;

import java.util.Date;

public final class ConnectionReceiver
        extends BroadcastReceiver {
    private RankPlatBaseService service;

    public ConnectionReceiver(RankPlatBaseService paramRankPlatBaseService) {
        this.service = paramRankPlatBaseService;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        // Acts only on a transition: the service's connected field still reads false while
        // isConnected() now reports a connection. The task is then set starting at the current
        // time.
        if ((!service.connected) && (service.isConnected()))
            service.setTimerTask(new Date());
    }
}
