/*
 * Video renderer that drives a MediaCodec through a state field. prepare configures the codec for
 * the current surface and sets state 1, start launches a DecodeRunnable thread and sets state 2,
 * and release sets -1. setSurface has to come before prepare; otherwise prepare only logs and
 * changes nothing. start likewise only logs when isPrepared reports false. stop asks the decode
 * thread to finish by setting stopRequested, which the thread checks between chunks.
 */
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

public final class MediaCodecVideoRenderer extends MediaCodecRenderer {
    private Surface surface = null;
    private Thread decodeThread;
    boolean stopRequested = false;

    public MediaCodecVideoRenderer(DataSource source, MediaFormat mediaFormat, Handler eventHandler) {
        super(source, mediaFormat, eventHandler);
        state = 0;
    }
    @Override
    public final void prepare() {
        if (surface == null) {
            DebugLog.logDebugTagged("MediaCodecVideoTrackRenderer", "prepare invalid: need setSurface first");
        } else {
            super.prepare();
            codec.configure(format, surface, null, 0);
            state = 1;
        }
    }
    @Override
    public final void setSurface(Surface surface) {
        if (this.surface != surface) {
            this.surface = surface;
        }
    }
    @Override
    public final void start() {
        if (!isPrepared()) {
            DebugLog.logErrorTagged("MediaCodecVideoTrackRenderer", "start invalid: not prepare yet: " + state);
        }
        else {
            super.start();
            // A new thread is created on every start, so the NEW-state check passes each time.
            decodeThread = new Thread(new DecodeRunnable(this, (byte) 0));
            if (decodeThread.getState() == Thread.State.NEW) {
                decodeThread.start();
            }
            state = 2;
        }
    }
    @Override
    public final void stop() {
        super.stop();
        // The flag is set only while a decode thread is still alive.
        if (decodeThread != null && decodeThread.isAlive()) {
            DebugLog.logDebugTagged("MediaCodecVideoTrackRenderer", "stopStreaming: " + decodeThread.isAlive() + ", " + decodeThread.getState());
            stopRequested = true;
        }
    }
    @Override
    public final void release() {
        super.release();
        state = -1;
    }

}
