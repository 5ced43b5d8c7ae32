/*
 * A translucent black sheet, larger than the 480 by 800 screen, drawn only inside scissor boxes so
 * TutorialScene can darken all but one rectangle; addClipRect converts scene units to
 * bottom-origin surface pixels, and drawClipped draws the sheet once per box.
 */
package unnamed;

import android.graphics.Rect;

import com.welmelor.lib.YoActivity;

import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class ClipMaskPanel extends TouchableSprite
{
    private ZoomCamera camera;
    private float scale;
    List<Rect> clipRects;

    public ClipMaskPanel(final TutorialScene tutorialScene) {
        super(-100.0f, -100.0f, 680.0f, 1000.0f, "White");
        this.camera = YoActivity.getZoomCamera();
        // Surface pixels per scene unit; a 960-pixel-wide surface with a 480-unit camera gives 2.
        this.scale = this.camera.getSurfaceWidth() / this.camera.getWidth();
        this.setColor(0, 0, 0);
        this.setAlpha(0.6f);
        this.clipRects = new LinkedList<Rect>();
    }

    void addClipRect(final float x, final float y, final float width, final float height) {
        final Rect rect = new Rect();
        // Example at scale 2: addClipRect(0, 0, 482, 100) gives x 0, width 964, height 200 and y
        // 1600 - 200 - 0 = 1400, the top band of the surface.
        final int left = Math.round(this.scale * x);
        final int top = Math.round(this.scale * y);
        final int scaledWidth = Math.round(this.scale * width);
        final int scaledHeight = Math.round(this.scale * height);
        // stored as x, y, width, height in GL coordinates (origin at the bottom)
        rect.set(left, Math.round(this.scale * 800.0f) - scaledHeight - top, scaledWidth, scaledHeight);
        this.clipRects.add(rect);
    }

    @Override
    protected final void drawClipped(final GL10 gl10, final GraphicsContext graphicsContext) {
        gl10.glPushMatrix();
        gl10.glEnable(3089);
        // Each box gets its own draw of the sheet; with no boxes nothing is drawn.
        for (final Rect rect : this.clipRects) {
            gl10.glScissor(rect.left, rect.top, rect.right, rect.bottom);
            super.drawClipped(gl10, graphicsContext);
        }
        gl10.glDisable(3089);
        gl10.glPopMatrix();
    }
}
