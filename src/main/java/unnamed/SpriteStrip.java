/*
 * Builds a FrameAnimation from sprites whose names are a base name followed by 0, 1, 2 and so on,
 * with one sprite per frame. Each sprite is a deepCopy of the sprite the activity has registered
 * under that name. Flag bits choose each sprite's offset from the frame origin. getLeft and
 * getRight report the widest and tallest sprite, not the current frame's bounds.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpriteStrip extends FrameAnimation {
    /**
     * Bit 4 shifts x by half the width, bit 2 by the full width, bit 8 shifts y by half the height
     * and bit 32 by the full height; 12 is bits 4 and 8 together.
     */
    private int flags = 12;
    private ArrayList<GameSprite> sprites = new ArrayList<GameSprite>();

    /**
     * True only when every bit of flag is set.
     */
    private boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    /**
     * Delegates with a fixed 0.1 s, 5 frames and flags 12, so the frameDuration and count passed
     * in have no effect.
     */
    public SpriteStrip(float frameDuration, String texture, int count) {
        this(0.1f, texture, 5, 12);
    }

    private SpriteStrip(float frameDuration, String texture, int count, int align) {
        super(frameDuration);
        for (int i = 0; i < count; i++) {
            // For texture "coin", the five names are coin0 to coin4.
            String tile = new StringBuilder(String.valueOf(texture)).append(i).toString();
            AnimationFrame frame = super.addFrame();
            GameSprite sprite = new GameSprite(0.0f, 0.0f, YoActivity.getInstance().getSprite(tile).deepCopy());
            // With flags 12, a 40x20 sprite sits at (-20,-10), centred on the frame origin. Bit 4
            // is checked before bit 2, and bit 8 before bit 32.
            sprite.setPosition(hasFlag(4) ? -sprite.getWidth() / 2.0f : hasFlag(2) ? -sprite.getWidth() : 0.0f, hasFlag(8) ? (-sprite.getHeight()) / 2.0f : hasFlag(32) ? -sprite.getHeight() : 0.0f);
            frame.addSprite(sprite);
            // Kept here for the size queries below.
            this.sprites.add(sprite);
        }
    }

    @Override
    public final AnimationFrame addFrame() {
        return super.addFrame();
    }

    /**
     * Largest sprite width across all frames, e.g. 40 for widths 32 and 40; 0 when there are no
     * sprites.
     */
    @Override
    public final float getLeft() {
        float maxX = 0.0f;
        Iterator<GameSprite> it = this.sprites.iterator();
        while (it.hasNext()) {
            float artWidth = it.next().getWidth();
            if (artWidth > maxX) {
                maxX = artWidth;
            }
        }
        return maxX;
    }

    /**
     * Largest sprite height across all frames; 0 when there are no sprites.
     */
    @Override
    public final float getRight() {
        float maxY = 0.0f;
        Iterator<GameSprite> it = this.sprites.iterator();
        while (it.hasNext()) {
            float artHeight = it.next().getHeight();
            if (artHeight > maxY) {
                maxY = artHeight;
            }
        }
        return maxY;
    }
}
