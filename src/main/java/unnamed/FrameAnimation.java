/*
 * Flip-book animation: a hidden panel holding a list of AnimationFrame children and showing one of
 * them at a time. onManagedUpdate adds up elapsed seconds and calls advanceFrame once per
 * frameDuration. advanceFrame hides the previous frame, shows the current one and moves the index
 * on, wrapping to 0 at the end. restart makes the panel visible and plays the sequence once: the
 * wrap sets a reversing flag, and the following step marks the animation finished instead of
 * showing another frame. Colour, alpha, blend function and flip are applied to every frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class FrameAnimation extends DeferredPanel {
    public FrameAnimation(float frameDuration) {
        this.frameDuration = frameDuration;
        this.currentFrame = 0;
        setVisible(false);
    }

    /**
     * Worked case with 3 frames: restart shows frame 0, and the next two steps show frames 1 and
     * 2. Showing frame 2 wraps the index to 0 and sets reversing. The step after that only sets
     * finished, so frame 2 stays visible. maxLoops is only ever -1 here, so the loop-count check
     * never ends playback.
     */
    private void advanceFrame() {
        if (this.reversing) {
            this.reversing = false;
            this.finished = true;
            return;
        }
        if (this.maxLoops >= 0 && this.currentFrame >= this.maxLoops) {
            this.finished = true;
        }
        hidePrevious();
        // Needs at least one frame; with none, frames.get throws IndexOutOfBoundsException.
        this.frames.get(this.currentFrame).setVisible(true);
        this.currentFrame++;
        if (this.currentFrame >= this.frames.size()) {
            this.wrapped = true;
            this.currentFrame = 0;
            if (!this.loop) {
                this.reversing = true;
            }
        }
    }

    /**
     * Hides the frame shown by the last step: normally index-1, or the last frame when the index
     * has just wrapped to 0.
     */
    private void hidePrevious() {
        if (this.currentFrame > 0) {
            this.frames.get(this.currentFrame - 1).setVisible(false);
        }
        if (this.wrapped) {
            this.frames.get(this.frames.size() - 1).setVisible(false);
            this.wrapped = false;
        }
    }

    /**
     * Holds the current flip state; AnimationFrame.setFlipped compares against it so that frames
     * are not mirrored twice.
     */
    protected boolean paused = false;
    private boolean wrapped = false;
    private int currentFrame;
    private boolean loop = true;
    private int maxLoops = -1;
    private boolean reversing = false;
    /**
     * Starts true, so nothing advances until restart.
     */
    private boolean finished = true;
    /**
     * Seconds carried over between updates; a remainder below frameDuration waits for the next
     * update.
     */
    private float timeAccumulator;
    private float frameDuration;
    private ArrayList<AnimationFrame> frames = new ArrayList<AnimationFrame>();

    /**
     * The new frame attaches itself as a child of this panel and starts hidden.
     */
    public AnimationFrame addFrame() {
        AnimationFrame frame = new AnimationFrame(this);
        this.frames.add(frame);
        return frame;
    }

    @Override
    protected final void onManagedUpdate(float pSecond) {
        super.onManagedUpdate(pSecond);
        if (!this.finished) {
            this.timeAccumulator += pSecond;
            // Loops so that one long update can catch up. With frameDuration 0.1, a 0.25 s update
            // runs two steps and keeps 0.05. The loop also stops as soon as a step finishes the
            // animation.
            while (!this.finished && this.timeAccumulator >= this.frameDuration) {
                this.timeAccumulator -= this.frameDuration;
                advanceFrame();
            }
        }
    }

    @Override
    public final void setColor(float y, float green, float blue) {
        Iterator<AnimationFrame> it = this.frames.iterator();
        while (it.hasNext()) {
            it.next().setColor(y, green, blue);
        }
    }

    @Override
    public final void setBlendFunction(int sourceFactor, int destinationFactor) {
        Iterator<AnimationFrame> it = frames.iterator();
        while (it.hasNext()) {
            // The blend function is set directly on the sprites of each frame.
            Iterator<GameSprite> it2 = it.next().sprites.iterator();
            while (it2.hasNext()) {
                it2.next().setBlendFunction(sourceFactor, destinationFactor);
            }
        }
    }

    /**
     * Sets loop to false, so the sequence plays once and stops on its last frame.
     */
    public final void restart(boolean loop) {
        // After a finished run the index is 0 with wrapped set, so this hides the last frame left
        // visible.
        hidePrevious();
        setVisible(true);
        this.loop = false;
        this.reversing = false;
        this.currentFrame = 0;
        if (this.currentFrame >= this.frames.size()) {
            this.currentFrame = 0;
        }
        this.maxLoops = -1;
        this.timeAccumulator = 0.0f;
        advanceFrame();
        // Set last, so advancing starts with the next onManagedUpdate.
        this.finished = false;
    }

    /**
     * Returns bounds.x of the frame at the current index; after a step this is the frame to be
     * shown next, not the visible one.
     */
    @Override
    public float getLeft() {
        return this.frames.get(this.currentFrame).bounds.x;
    }

    @Override
    public final void setAlpha(float alpha) {
        Iterator<AnimationFrame> it = this.frames.iterator();
        while (it.hasNext()) {
            it.next().setAlpha(alpha);
        }
    }

    /**
     * Flips every frame first, then records the state, so a repeated call with the same value
     * changes nothing.
     */
    public final void setFlipped(boolean contextFlipped) {
        Iterator<AnimationFrame> it = this.frames.iterator();
        while (it.hasNext()) {
            AnimationFrame frame = it.next();
            frame.setFlipped(contextFlipped);
        }
        this.paused = contextFlipped;
    }

    /**
     * Returns bounds.y of the frame at the current index, with the same one-ahead offset as
     * getLeft.
     */
    @Override
    public float getRight() {
        return this.frames.get(this.currentFrame).bounds.y;
    }

    @Override
    public final void hideOffscreen() {
        // Drops all frames before the base hide; until frames are added again, restart, getLeft
        // and getRight would throw.
        this.frames.clear();
        super.hideOffscreen();
    }
}
