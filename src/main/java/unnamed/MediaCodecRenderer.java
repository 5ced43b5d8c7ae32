/*
 * Base class for decoder-backed renderers. prepare creates a MediaCodec decoder from the format's
 * mime type and connects the source; start starts the codec and opens the source; release tears
 * both down. Subclasses set the state field, and isPrepared reads it, returning true only when
 * state is 1.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

public abstract class MediaCodecRenderer implements RendererControl {
    protected MediaFormat format;
    private Handler handler = null;
    protected MediaCodec codec;
    protected DataSource source = null;
    int state;

    public MediaCodecRenderer(DataSource dataSource, MediaFormat mediaFormat, Handler handler) {
        this.source = dataSource;
        this.format = mediaFormat;
        this.handler = handler;
    }

    @Override
    public void prepare() {
        try {
            // On failure the error is only logged and codec stays null, which the start and
            // release methods in this class tolerate.
            this.codec = MediaCodec.createDecoderByType(this.format.getString("mime"));
        } catch (Exception e) {
            DebugLog.logError("Exception found when createDecoderByType: " + e.getMessage());
        }
        if (this.source != null) {
            this.source.connect();
        }
    }

    @Override
    public void setSurface(Surface surface) {
    }

    protected final void postEvent(int what) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(what);
        }
    }

    @Override
    public void setAudioEnabled(boolean z) {
    }

    @Override
    public void start() {
        if (this.codec != null) {
            try {
                this.codec.start();
            } catch (Exception e) {
                DebugLog.logError("Exception found when starting mediacodec: " + e.getMessage());
            }
        }
        if (this.source != null) {
            this.source.open();
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        // stop and release are each attempted with any error ignored, and codec is cleared in
        // every case, so a second release skips the codec.
        if (this.codec != null) {
            try {
                this.codec.stop();
            } catch (Exception e) {
            } finally {
                try {
                    this.codec.release();
                } catch (Exception e) {
                } finally {
                    this.codec = null;
                }
            }
        }
        if (this.source != null) {
            // Blocks until the socket is closed. source is then cleared, so isReady returns false
            // afterwards.
            this.source.release();
            this.source = null;
        }
    }

    @Override
    public final boolean isReady() {
        return this.source != null && this.source.isConnected();
    }

    protected final boolean isPrepared() {
        return this.state == 1;
    }
}
