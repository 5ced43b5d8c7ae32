/*
 * Momentum step for a ScrollMenu. Each onAction decays the shared velocity and snaps the menu back
 * with a 0.25 ShakeModifier when it has drifted past the limits handleTouch uses. It then passes
 * the resulting velocity to the menu's MovableBody contents. The snap check is skipped while the
 * user touches the menu or a bounce is animating.
 */
package unnamed;

/**
 * A {@link ScrollInertia} timed action that controls
 * dynamic momentum of this scroll panel.
 */
public final class ScrollInertia extends TimedAction {

	private ScrollMenu scroll;

	ScrollInertia(ScrollMenu owner, float rate)
	{
		super(0.1f);

		this.scroll = owner;
	}

	/**
	 * Static accessor through which InertiaStopListener and InertiaSnapListener reach the menu.
	 */
	public static ScrollMenu getScroll(ScrollInertia receiver) {
		return receiver.scroll;
	}

	@Override
	public final void onAction()
	{
		// Stop the scroller velocity at minimum speed, otherwise slow it down
		if (Math.abs(this.scroll.velocity) <= 0.1)
			this.scroll.velocity = 0;
		else
			this.scroll.velocity *= 0.75;

		// The velocity above loses a quarter per action, for example 200, 150, 112.5, until its
		// size is at most 0.1 and it becomes 0. The limits below mirror ScrollMenu.handleTouch.
		float xMaxScroll = this.scroll.maxScroll;
		float xMinScroll = this.scroll.minScroll;

		if (this.scroll.scrollOffset < (this.scroll.maxScroll - this.scroll.minScroll))
		{
			xMaxScroll = this.scroll.scrollOffset;
			xMinScroll = (this.scroll.maxScroll - this.scroll.scrollOffset);
		}

		// Drift!
		if (!this.scroll.isTouching && !this.scroll.animating)
		{
			if (this.scroll.getY() > (this.scroll.restPosition + xMinScroll)) // Up drag, snap on top
			{
				this.scroll.atRest = true;
				this.scroll.velocity = 0;
				this.scroll.clearEntityModifiers();

				AttachListener topEnd = new InertiaStopListener(this);
				ShakeModifier modifier = new ShakeModifier(0.25f, this.scroll.getY(),
						(this.scroll.restPosition + xMinScroll),
						topEnd,
						Interpolator.getInstance());
				modifier.setAutoUnregister(true);
				this.scroll.registerModifier(modifier);
			}
			else if (this.scroll.getY() + this.scroll.scrollOffset < (this.scroll.restPosition + xMaxScroll)) // Down drag, snap on bottom
			{
				this.scroll.atRest = true;
				this.scroll.velocity = 0;
				this.scroll.clearEntityModifiers();

				AttachListener topEnd = new InertiaSnapListener(this);
				ShakeModifier modifier = new ShakeModifier(0.25f, this.scroll.getY(),
						this.scroll.restPosition + xMaxScroll - this.scroll.scrollOffset,
						topEnd,
						Interpolator.getInstance());
				modifier.setAutoUnregister(true);
				this.scroll.registerModifier(modifier);
			}
		}

		// Still moving
		if (this.scroll.velocity != 0)
			this.scroll.atRest = false;

		// Also runs when a snap has just zeroed the velocity, so the contents stop on the same
		// action.
		this.scroll.contents.setVelocity(0, this.scroll.velocity);
	}
}
