/*
 * Watches a TextureView's surface lifecycle for AdplayActivity. When the texture becomes
 * available, it stores that texture and a Surface wrapping it in the activity, then releases the
 * render latch that VideoSetupTask waits on before handing the surface to the stream controller.
 * Each frame update is then forwarded to the stream controller.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.vm5.adplay.AdplayActivity;

public final class SurfaceCallback implements TextureView.SurfaceTextureListener {

    private AdplayActivity activity;

    public SurfaceCallback(AdplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        DebugLog.logDebugTagged("AdplayActivity", "onSurfaceTextureAvailable: width = " + width + ", height = " + height);

         AdplayActivity.setSurfaceTexture(activity, surfaceTexture);
         // Wraps the texture read back from the activity, which is the one stored on the line
         // above.
         AdplayActivity.setSurface(activity, new Surface( AdplayActivity.getSurfaceTexture(activity)));

         // Must come after both setters, because the waiting setup thread reads the surface as
         // soon as the latch opens.
         AdplayActivity.getRenderLatch(activity).countDown();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        DebugLog.logDebugTagged("AdplayActivity", "onSurfaceTextureDestroyed");
        // Returning false tells TextureView not to release the SurfaceTexture itself, which leaves
        // release to whoever holds it.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        DebugLog.logDebugTagged("AdplayActivity", "onSurfaceTextureSizeChanged: width = " + width + ", height = " + height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Frames can arrive before VideoSetupTask has created the controller, so a null controller
        // just skips the update.
        if ( AdplayActivity.getStreamController(activity) != null) {
             AdplayActivity.getStreamController(activity).onSurfaceUpdated();
        }
    }
}
