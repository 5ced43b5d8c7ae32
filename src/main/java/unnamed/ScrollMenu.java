/*
 * Vertically scrolled menu: handleTouch moves it with the finger and computes a fling velocity on
 * release. The ScrollInertia task started in the constructor decays that velocity and feeds it to
 * the MovableBody contents. Both compute the same overscroll limits from restPosition, maxScroll,
 * minScroll and scrollOffset; past them they cancel velocity and register a ShakeModifier back to
 * the limit. The shared animating flag stops both while a bounce runs.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A scrolling {@link Actor} that implements {@link BoundedItem}.
 * Left and top return rawPosition, right and bottom return
 * scrollOffset.
 */
public final class ScrollMenu extends Actor implements BoundedItem {

	// Scrolling details
	public float startY = 0;
	/**
	 * Base y for both snap limits, and the same y the constructor passes to super.
	 */
	public float restPosition = 373;
	public float maxScroll;
	public float minScroll;
	public float pageHeight = 480;
	public float snapDistance = 100;
	public TimedAction snapTask;

	// Private fields for scrolling
	MovableBody contents;
	private float dragStartY;
	private float touchY;
	private float lastTouchY;
	/** Multiplier from drag distance to fling velocity */
	private float dragMultiplier = 10;
	/** Current scroll velocity */
	float velocity = 0;
	float rawPosition = 0;
	public float scrollOffset = 0;
	public boolean isTouching = false;
	private boolean inertia = false;
	boolean snapping = false;
	/**
	 * Set by the bounce listeners while a ShakeModifier runs; while it is true, handleTouch
	 * returns at once and ScrollInertia skips its snap check.
	 */
	public boolean animating = false;
	private boolean scrollable = true;
	boolean atRest = true;
	private boolean isDragging = false;
	private boolean wasInMotion = false;
	public boolean isBusy = false;
	public boolean isFrozen = false;
	public int scrollIndex = 0;
	private int pageCount = 0;
	public ArrayList<SceneNode> updateListeners = new ArrayList<SceneNode>();
	public  DeferredPanel header;
	public  TimedAction scrollTask;

	/**
	 * Creates a new {@link ScrollMenu} at (0, 373); the
	 * parameters are not used.
	 *
	 * @param x
	 * @param y
	 * @param width
	 * @param maxScroll
	 */
	public ScrollMenu(float x, float y, float width, float maxScroll)
	{
		super(0, 373);
		new PositionAligner(this);
		new AlignmentHelper(this);

		contents = new MovableBody(this);
		// Registered as an update handler; handleTouch and ScrollInertia only set its velocity.
		registerUpdateHandler(contents);

		header = new DeferredPanel();
		this.attachChild(header);
		scrollTask = new ScrollInertia(this, 0.1f);
		scrollTask.start();
	}

	/**
	 * Handles touch events when the scroller is in focus
	 *
	 * @param touchEvent
	 */
	public final void handleTouch(TouchEvent2 touchEvent)
	{
		if (this.scrollable == false || this.animating == true)
			return;

		float xMaxScroll = this.maxScroll;
		float xMinScroll = this.minScroll;

		// Example: maxScroll 600, minScroll 100 and scrollOffset 300 give limits of 300 and 300,
		// so the menu bounces back when its y is above 673 or below 373.
		if (this.scrollOffset < (this.maxScroll - this.minScroll))
		{
			xMaxScroll = this.scrollOffset;
			xMinScroll = (this.maxScroll - this.scrollOffset);
		}

		if (touchEvent.isActionDown())
		{
			this.isTouching = true;
			this.velocity = 0;
			contents.setVelocity(0, 0);
			// The menu then follows the finger at dragStartY + (touch y - touchY), and snapTask
			// restarts to time the gesture; a move with no prior down starts the drag the same
			// way.
			this.dragStartY = this.getY();
			this.touchY = touchEvent.getY();
			this.lastTouchY = this.touchY;
			if (this.snapTask != null)
				this.snapTask.stop();
			this.snapTask = new TimedAction(0.1f);
			this.snapTask.start();
		}
		else if (touchEvent.isActionMove())
		{
			if (this.isTouching == false)
			{
				this.isTouching = true;
				this.velocity = 0;
				contents.setVelocity(0, 0);
				this.dragStartY = this.getY();
				this.touchY = touchEvent.getY();
				this.lastTouchY = this.touchY;
				if (this.snapTask != null)
					this.snapTask.stop();
				this.snapTask = new TimedAction(0.1f);
				this.snapTask.start();
			}

			float yDelta = touchEvent.getY() - this.touchY;
			this.setPosition(this.getX(), this.dragStartY + yDelta);
			// A pause of under 1 unit between events rebases touchY and dragStartY and resets
			// snapTask, so the release measures only motion after the last pause.
			if (Math.abs(this.lastTouchY - touchEvent.getY()) < 1)
			{
				if (this.snapTask != null)
					this.snapTask.reset();
				else
				{
					this.snapTask = new TimedAction(0.1f);
					this.snapTask.start();
				}
				this.touchY = touchEvent.getY();
				this.dragStartY = this.getY();
			}
			this.lastTouchY = touchEvent.getY();

		}
		else if (touchEvent.isActionUp())
		{
			this.isTouching = false;
			this.atRest = false;

			// Here, we test to see if the touch is still moving
			if (this.snapTask != null && snapTask.getElapsed() <= 0.3f)
			{
				// A fling is taken only if snapTask's elapsed value is at most 0.3: a release 20
				// units below touchY gives velocity 200 with dragMultiplier 10.
				velocity = (touchEvent.getY() - this.touchY) * dragMultiplier;
				contents.setVelocity(0, velocity);
			}
			// Overscroll cancels any fling just set and bounces back over 0.45; TopBounceListener
			// keeps animating true until it ends.
			if (this.getY() > (this.restPosition + xMinScroll)) // Up drag, snap on top
			{
				this.atRest = true;
				this.velocity = 0;
				contents.setVelocity(0, 0);
				this.clearEntityModifiers();

				AttachListener topEnd = new TopBounceListener(this);
				ShakeModifier modifier = new ShakeModifier(0.45f, this.getY(),
						(this.restPosition + xMinScroll),
						topEnd,
						Interpolator.getInstance());
				modifier.setAutoUnregister(true);
				this.registerModifier(modifier);
			}
			else if (this.getY() + this.scrollOffset < (this.restPosition + xMaxScroll)) // Down drag, snap on bottom
			{
				this.atRest = true;
				this.velocity = 0;
				contents.setVelocity(0, 0);
				this.clearEntityModifiers();

				AttachListener topEnd = new BottomBounceListener(this);
				ShakeModifier modifier = new ShakeModifier(0.45f, this.getY(),
						this.restPosition + xMaxScroll - this.scrollOffset,
						topEnd,
						Interpolator.getInstance());
				modifier.setAutoUnregister(true);
				this.registerModifier(modifier);
			}
		}
	}

	@Override
	public final float getLeft()
	{
		return rawPosition;
	}

	@Override
	public final float getRight()
	{
		return this.scrollOffset;
	}

	@Override
	public final float getTop()
	{
		return rawPosition;
	}

	@Override
	public final float getBottom()
	{
		return this.scrollOffset;
	}

	/**
	 * Slides the menu to restY + offset over 0.45, as a drag past the top bounces back.
	 */
	public final void scrollTo(float offset, float restY)
	{
		// No listener is attached here, so animating stays false and touches are still handled
		// during this slide; earlier modifiers are cleared first.
		this.velocity = 0;
		contents.setVelocity(0, 0);
		this.clearEntityModifiers();
		ShakeModifier modifier = new ShakeModifier(0.45f, this.getY(), restY + offset, Interpolator.getInstance());
		modifier.setAutoUnregister(true);
		this.registerModifier(modifier);
	}
}
