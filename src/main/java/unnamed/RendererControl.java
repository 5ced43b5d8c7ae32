/*
 * Lifecycle operations for a renderer: setup through prepare and setSurface, playback through
 * start and stop, cleanup through release, plus audio toggling and a readiness query.
 */
package unnamed;

import android.view.Surface;

public interface RendererControl {
    public void prepare();

    public void setSurface(Surface surface);

    public void setAudioEnabled(boolean enabled);

    public void start();

    public void stop();

    public void release();

    public boolean isReady();
}
