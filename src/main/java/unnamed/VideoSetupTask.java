/*
 * Runnable that builds a StreamConfig from the current ad response's three websocket stream URLs
 * and its video size, then creates and stores the stream controller. It blocks on the render latch
 * until SurfaceCallback has a surface, then attaches that surface, connects, starts the stream and
 * routes the ad view's touches to the controller. It must run off the UI thread, because the latch
 * is released from a TextureView callback that runs on that thread.
 */
package unnamed;

import android.view.View;

import com.vm5.adplay.AdplayActivity;

public final class VideoSetupTask implements Runnable {

    private AdplayActivity activity;

    public VideoSetupTask(AdplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String videoWebSocketUrl =  AdplayActivity.getAdSession(activity).getAdResponse().getStream("video_ws");
        String audioWebSocketUrl =  AdplayActivity.getAdSession(activity).getAdResponse().getStream("audio_ws");
        String controlWebSocketUrl =  AdplayActivity.getAdSession(activity).getAdResponse().getStream("ctrl_ws");

        int videoWidth =  AdplayActivity.getAdSession(activity).getAdResponse().getWidth();
        int videoHeight =  AdplayActivity.getAdSession(activity).getAdResponse().getHeight();

        StreamConfig config = new StreamConfig(videoWebSocketUrl, audioWebSocketUrl, controlWebSocketUrl,  AdplayActivity.createVideoFormat(activity, videoWidth, videoHeight),  AdplayActivity.initAacAudioFormat(activity));

        // The controller is stored before the wait, so onSurfaceTextureUpdated can forward frames
        // as soon as it exists.
        AdplayActivity.setStreamController(activity, DeviceUtils.createStreamController(AdplayActivity.getContext(activity), config,  AdplayActivity.getUiHandler(activity)));

        // wait until the render surface is available
        try {
            AdplayActivity.getRenderLatch(activity).await();
        }
        catch (InterruptedException ex) {
        }

        // After the latch opens, getSurface returns the Surface that SurfaceCallback stored.
        AdplayActivity.getStreamController(activity).setSurface( AdplayActivity.getSurface(activity));

        AdplayActivity.getStreamController(activity).connect();

        AdplayActivity.getStreamController(activity).start();

        // Touches reach the controller only after streaming has started; the cast requires
        // getTouchListener to return a View.OnTouchListener.
        AdplayActivity.getAdView(activity).setOnTouchListener((View.OnTouchListener) AdplayActivity.getStreamController(activity).getTouchListener());
    }
}
