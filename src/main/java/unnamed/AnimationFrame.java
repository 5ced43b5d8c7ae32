/*
 * One frame of a FrameAnimation. On construction it adds itself as a hidden child of its
 * animation. It groups the sprites shown together for that frame and passes colour and alpha on to
 * each of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationFrame extends Actor {
    ArrayList<GameSprite> sprites = new ArrayList<GameSprite>();
    private FrameAnimation parent;
    Point2D bounds;

    public AnimationFrame(FrameAnimation frameAnimation) {
        this.parent = frameAnimation;
        frameAnimation.attachChild(this);
        setVisible(false);
    }

    @Override
    public final void setColor(float y, float green, float blue) {
        Iterator<GameSprite> it = this.sprites.iterator();
        while (it.hasNext()) {
            it.next().setColor(y, green, blue);
        }
    }

    public final void addSprite(GameSprite sprite) {
        super.attachChild(sprite);
        this.sprites.add(sprite);
        // Bounds are measured again over the whole sprite list after each add.
        // FrameAnimation.getLeft and getRight read bounds.x and bounds.y, so a frame that never
        // received a sprite leaves bounds null.
        this.bounds = BlurUtil.measure(this.sprites);
    }

    public final void setFlipped(boolean contextFlipped) {
        // Mirrors only when the requested state differs from the parent's paused flag.
        // FrameAnimation.setFlipped sets that flag right after flipping every frame, so repeating
        // a call with the same value does not flip twice.
        if (contextFlipped != this.parent.paused) {
            Iterator<GameSprite> it = sprites.iterator();
            while (it.hasNext()) {
                GameSprite sprite = it.next();
                // Reflects each sprite across x = 0. A sprite at x=10 with width 30 spans 10 to 40
                // and moves to x=-40, spanning -40 to -10.
                sprite.setPosition(-sprite.getX() - sprite.getWidth(), sprite.getY());
                sprite.setRotation(-sprite.getRotation());
                sprite.setFlippedHorizontal(contextFlipped);
            }
        }
    }

    @Override
    public final void setAlpha(float y) {
        Iterator<GameSprite> it = this.sprites.iterator();
        while (it.hasNext()) {
            it.next().setAlpha(y);
        }
    }
}
