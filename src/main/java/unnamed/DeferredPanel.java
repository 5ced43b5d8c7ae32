package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * A basic deferred update panel that provides a few
 * functions to help in layout
 */
public class DeferredPanel extends Actor implements BoundedItem, TouchEvent {

	/**
	 * Last requested position while updates are deferred; restored when the panel is shown again.
	 */
	private float lastX;
	private float lastY;
	public YoActivity activity;
	private boolean enabled = true;

	/**
	 * When true, moves are recorded and a hidden panel stays offscreen until shown.
	 */
	public boolean deferUpdates;
	private boolean suspended;

	/**
	 * Creates a new DeferredPanel at the default position
	 */
	public DeferredPanel()
	{
		super();
		this.activity = YoActivity.instance;

		new AlignmentHelper(this);

		this.deferUpdates = false;
		this.suspended = false;
	}

	/**
	 * Creates a new DeferredPanel and initializes variables
	 * @param x
	 * @param y
	 */
	public DeferredPanel(float x, float y)
	{
		super(x, y);
		this.activity = YoActivity.instance;

		new AlignmentHelper(this);

		this.deferUpdates = false;
		this.suspended = false;
	}

	@Override
	public final void setPosition(float x, float y)
	{
		if (this.deferUpdates)
		{
			this.lastX = x;
			this.lastY = y;

			// While suspended only the target is stored, so showing the panel later applies the
			// latest request.
			if (!this.suspended)
				super.setPosition(x, y);
		}
		else
			super.setPosition(x, y);
	}

	/**
	 * Empty hook for subclasses
	 * @param width
	 * @param height
	 */
	public void onSizeChanged(int width, int height) { }

	/**
	 * Plays the sound
	 * @param sound
	 */
	public final void showMessage(String sound)
	{
		this.activity.playSound(sound);
	}

	/**
	 * Always false: the panel never reports a touch hit and never consumes touches.
	 */
	@Override
	public final boolean contains(float localX, float localY)
	{
		return false;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent2 event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	/**
	 * Shows or hides the panel; when updates are deferred, a hidden
	 * panel is parked offscreen and its position restored when shown
	 */
	@Override
	public void setVisible(boolean modeFlag)
	{
		if (this.deferUpdates)
		{
			// Repeating the current state returns early, so the stored position isn't overwritten
			// with offscreen coordinates.
			if (this.isVisible() == modeFlag) return;

			if (modeFlag)
			{
				// suspended is cleared before setPosition so the restore actually applies.
				this.suspended = false;
				this.setPosition(this.lastX, this.lastY);
			}
			else
			{
				float x = this.getX();
				float y = this.getY();

				// The move runs before suspended is set so it takes effect; lastX/lastY are then
				// reset to the pre-hide position it just overwrote.
				this.setPosition(-100000, -100000);

				this.suspended = true;
				this.lastX = x;
				this.lastY = y;
			}

			super.setVisible(modeFlag);
		}
		else
		{
			super.setVisible(modeFlag);
		}
	}

	/**
	 * Returns the left position
	 * @return float
	 */
	@Override
	public float getLeft()
	{
		return 0;
	}

	/**
	 * Returns the right position
	 * @return float
	 */
	@Override
	public float getRight()
	{
		return 0;
	}

	/**
	 * Returns the top position
	 * @return float
	 */
	@Override
	public final float getTop()
	{
		return 0;
	}

	/**
	 * Returns the bottom position
	 * @return float
	 */
	@Override
	public final float getBottom()
	{
		return 0;
	}

	/**
	 * Events while the frame is updating
	 */
	@Override
	public void onUpdate(float dt)
	{
		// The panel's own modifiers (the main scene's fades) run in super.onUpdate.
		super.onUpdate(dt);
		if (this.enabled)
		{
			if (this.children != null)
			{
				for (int i = this.children.size() - 1; i >= 0; i--)
					this.children.get(i).onUpdate(dt);
			}
		}
	}

	/**
	 * @description hides the object offscreen
	 */
	public void hideOffscreen()
	{
		// In deferred mode the move comes before hiding, so the offscreen point is what a later
		// setVisible(true) restores.
		this.detachSelf();
		this.setPosition(-100000, -100000);
		this.setVisible(false);
	}

	@Override
	public final float getBaseWidth() {
		return 0;
	}

	@Override
	public final float getBaseHeight() {
		return 0;
	}
}
