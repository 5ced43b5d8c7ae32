/*
 * Renderer base for streams that need no decoding. It maps prepare, start, isReady and release
 * straight onto its DataSource.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

/**
 * Renderer without a decoder. Lifecycle calls only reach the source, and setAudioEnabled,
 * setSurface and stop do nothing.
 */
public abstract class SourceRenderer implements RendererControl {
    protected DataSource source = null;
    Handler handler = null;

    public SourceRenderer(DataSource dataSource, Handler handler) {
        this.source = dataSource;
        this.handler = handler;
    }

    @Override
    public void prepare() {
        // prepare must be called before start, because open does nothing until connect has built a
        // client.
        if (this.source != null) {
            this.source.connect();
        }
    }

    @Override
    public final void setAudioEnabled(boolean z) {
    }

    @Override
    public final void setSurface(Surface surface) {
    }

    @Override
    public final void start() {
        if (this.source != null) {
            this.source.open();
        }
    }

    @Override
    public final void stop() {
    }

    @Override
    public final boolean isReady() {
        return this.source != null && this.source.isConnected();
    }

    @Override
    public final void release() {
        if (this.source != null) {
            // The source reference is kept after release, so isReady then asks a source whose
            // client is null and gets false.
            this.source.release();
        }
    }
}
