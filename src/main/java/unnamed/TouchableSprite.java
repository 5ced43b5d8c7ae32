package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * A subclass of {@link BaseSprite} with optionally deferred positioning.
 */
public class TouchableSprite extends BaseSprite implements BoundedItem, TouchEvent {

	public PositionAligner modifier = new PositionAligner(this);
	public boolean enabled;
	private float lastX;
	private float lastY;

	private boolean locked = false;
	public boolean deferUpdates;
	private boolean suspended;

	public TouchableSprite(float x, float y, float width, float height, String n)
	{
		this(x, y, width, height, YoActivity.instance.getSprite(n));
	}

	private TouchableSprite(float x, float y, float width, float height, Sprite2 texture)
	{
		super(x, y, width, height, texture.deepCopy());

		new AlignmentHelper(this);
		this.enabled = true;

		this.deferUpdates = false;
		this.suspended = false;
		// Runs last, after deferUpdates and suspended are reset.
		onInit();
	}

	public TouchableSprite(float x, float y, String n)
	{
		this(x, y, YoActivity.instance.getSprite(n));
	}

	public TouchableSprite(float x, float y, Sprite2 texture)
	{
		super(x, y, texture.deepCopy());

		new AlignmentHelper(this);
		this.enabled = true;

		this.deferUpdates = false;
		this.suspended = false;
		onInit();
	}

	public final TouchableSprite setColor(int r, int g, int b)
	{
		// All components 0 or 1 are taken as float intensities, others as 0..255: 128 becomes
		// about 0.502. So (1, 1, 1) is full white.
		if (r <= 1 && g <= 1 && b <= 1)
			super.setRgb(r, g, b);
		else
			super.setRgb(
					(float)r / 255.0f,
					(float)g / 255.0f,
					(float)b / 255.0f);

		return this;
	}

	/** Called at the end of each constructor */
	public void onInit() { }

	/**
	 * Stores the position while updates are deferred
	 */
	@Override
	public final void setPosition(float x, float y)
	{
		if (this.deferUpdates)
		{
			this.lastX = x;
			this.lastY = y;

			// While suspended only the target is stored; showing the sprite later applies it.
			if (!this.suspended)
				super.setPosition(x, y);
		}
		else
			super.setPosition(x, y); // Take the update as is
	}

	/**
	 * Never consumes touch events
	 */
	@Override
	public boolean onAreaTouched(TouchEvent2 touchEvent, float localX, float localY)
	{
		return false;
	}

	@Override
	public final void applySize(float x, float y)
	{
		this.setWidth(128);
		this.setHeight(180);
	}

	@Override
	public final void setVisible(boolean visible)
	{
		if (this.deferUpdates)
		{
			// Repeating the current state returns early, so the stored position isn't overwritten.
			if (this.isVisible() == visible) return;

			if (visible)
			{
				this.suspended = false;
				this.setPosition(this.lastX, this.lastY);
			}
			else
			{
				float x = this.getX();
				float y = this.getY();

				// Moves before suspended is set so it takes effect; lastX/lastY are then reset to
				// the pre-hide position.
				this.setPosition(-100000, -100000);

				this.suspended = true;
				this.lastX = x;
				this.lastY = y;
			}

			super.setVisible(visible);
		}
		else
			super.setVisible(visible);
	}

	/** Events while the frame is updating */
	@Override
	public final void onUpdate(float dt)
	{
		// Unlike ControlledSprite, super.onUpdate runs first and children go forward in a
		// for-each, so a child must not add or remove children during its update.
		super.onUpdate(dt);

		if (this.enabled)
		{
			if (this.children != null)
			{
				for (SceneNode listener : this.children)
					listener.onUpdate(dt);
			}
		}
	}

	/**
	 * Detaches, hides, and moves this sprite offscreen
	 */
	public final void hideOffscreenNow()
	{
		this.detachSelf();
		this.setVisible(false);
		// In deferred mode this later setPosition replaces the stored position, so showing again
		// restores the offscreen point.
		this.setPosition(-100000, -100000);
	}

	/** Hides this sprite for good: detached and parked off screen. */
	public final void hide()
	{
		hideOffscreenNow();
	}

	/** Whether this sprite's scene rectangle overlaps the other's (the game moves a small cursor sprite to the touch). */
	public final boolean hitTest(TouchEvent other)
	{
		SceneNode o = (SceneNode) other;
		// the boxes as shown: their own and their parents' scale applied
		float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(getWidth(), getHeight());
		float[] oa = o.convertLocalToSceneCoordinates(0, 0), ob = o.convertLocalToSceneCoordinates(o.getWidth(), o.getHeight());
		return a[0] < ob[0] && oa[0] < b[0] && a[1] < ob[1] && oa[1] < b[1];
	}

	public final boolean containsTouch(TouchEvent other)
	{
		return hitTest(other);
	}

	public final boolean handleTouch(TouchEvent other)
	{
		return hitTest(other);
	}

	/** getRight() is the height (see BoundedItem). */
	public final void setRight(float height)
	{
		setHeight(height);
	}
}
