/*
 * Holds the stream's three sources and the history lists that QualityCheckTask, given this
 * controller, works with once a second on its own timer thread. start must run before checks
 * happen, and stop ends them. Results go to the handler as Messages, so whoever receives them runs
 * on the handler's thread and not on the timer.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Watches the stream once a second (QualityCheckTask): the sources' counters, the rendered frame
 * count (tick) and the echo latency, and posts quality events (1301-1303) on the handler.
 */
public final class QualityController {
    final VideoDataSource videoSource;
    final AudioDataSource audioSource;
    final ControlDataSource controlSource;
    final ArrayList<Integer> timestamps = new ArrayList<>();
    final ArrayList<Integer> frameCounts = new ArrayList<>();
    final ArrayList<Integer> byteCounts = new ArrayList<>();
    final ArrayList<Integer> audioByteCounts = new ArrayList<>();
    final ArrayList<Long> latencies = new ArrayList<>();
    /** Frames rendered so far. */
    volatile int tick;
    int unhealthyCount;
    private final Handler handler;
    private ScheduledExecutorService timer;

    public QualityController(VideoDataSource video, AudioDataSource audio, ControlDataSource control, Handler handler) {
        this.videoSource = video;
        this.audioSource = audio;
        this.controlSource = control;
        this.handler = handler;
    }

    void start() {
        // Each call makes a new single-thread executor. With a fixed delay, the first check comes
        // after 1 s and each later one 1 s after the previous check ends.
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(new QualityCheckTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (timer != null) {
            // Interrupts a running check. Before start, timer is null and nothing happens.
            timer.shutdownNow();
        }
    }

    void postEvent(int what, int arg1, int arg2, Object obj) {
        // Takes a pooled Message and queues it to the handler's thread.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    void postState(int what, int state) {
        // Puts the state in arg1; arg2 is 0 and there is no object.
        handler.sendMessage(handler.obtainMessage(what, state, 0));
    }
}
