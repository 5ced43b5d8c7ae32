package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

/**
 * One playable session: the video, audio and touch renderers over their WebSocket sources (set
 * up by StreamConfig) and the quality check.
 */
public final class MediaSession {
    private final Context context;
    private RendererControl videoRenderer;
    private RendererControl audioRenderer;
    private MultiTouchRenderer touchRenderer;
    private QualityController qualityController;
    private volatile boolean rendering;

    MediaSession(Context context, StreamConfig config, Handler handler) {
        this.context = context;
        config.setupPipeline(this, handler);
    }

    Context getContext() {
        return context;
    }

    void setVideoRenderer(RendererControl renderer) {
        videoRenderer = renderer;
    }

    void setAudioRenderer(RendererControl renderer) {
        audioRenderer = renderer;
    }

    void setTouchRenderer(MultiTouchRenderer renderer) {
        touchRenderer = renderer;
    }

    void setQualityController(QualityController controller) {
        qualityController = controller;
    }

    public void setSurface(Surface surface) {
        videoRenderer.setSurface(surface);
    }

    /** Prepares the renderers; each opens its stream's socket. */
    public void connect() {
        videoRenderer.prepare();
        audioRenderer.prepare();
        touchRenderer.prepare();
    }

    public void start() {
        videoRenderer.start();
        audioRenderer.start();
        touchRenderer.start();
        qualityController.start();
    }

    public View.OnTouchListener getTouchListener() {
        return touchRenderer;
    }

    /** A frame reached the screen. */
    public void onSurfaceUpdated() {
        rendering = true;
        qualityController.tick++;
    }

    public boolean isReady() {
        return videoRenderer.isReady() && audioRenderer.isReady() && touchRenderer.isReady();
    }

    /** No congestion seen in the latest checks. */
    public boolean isQualified() {
        return qualityController.unhealthyCount == 0;
    }

    public boolean isRendering() {
        return rendering;
    }

    /** Sound plays only while the game is played. */
    public void setPlaying(boolean playing) {
        audioRenderer.setAudioEnabled(playing);
    }

    public void stop() {
        qualityController.stop();
        videoRenderer.stop();
        audioRenderer.stop();
        touchRenderer.stop();
    }

    public void release() {
        videoRenderer.release();
        audioRenderer.release();
        touchRenderer.release();
    }
}
