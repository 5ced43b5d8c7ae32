/*
 * Touch target for a card that relays a tap to the owning card's handLayer click listener. It
 * registers or unregisters itself as a touch area of that listener's body as its pressed state
 * changes.
 */
package unnamed;

final class ButtonWidget extends TouchableSprite
{
	private BattleCardSprite owner;
	private boolean pressed = false;
	private boolean touchDown = false;
	private Vector2 touchStart = new Vector2();

	public ButtonWidget(BattleCardSprite owner, String tileName)
	{
		super(0, 0, 257, 360, tileName);
		this.owner = owner;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent2 ev, float x, float y)
	{
		ClickListener posOwner;
		if (this.owner.handLayer != null)
		{
			// Event code 0 records where the touch began, 1 ends it, and 2 marks a touch in
			// progress if none was recorded.
			switch (ev.getAction())
			{
				case 0:
					this.touchDown = true;
					this.touchStart.x = x;
					this.touchStart.y = y;
					posOwner = this.owner.handLayer;
					break;
				// Example: a start at (100, 100) and a release at (120, 110) clicks; a release at
				// (130, 100) is 30 away in x and does not.
				case 1:
					// only a release close to where the touch started counts as a click
					if (this.touchDown) if (Math.abs(this.touchStart.x - x) < 25 && Math.abs(this.touchStart.y - y) < 25) this.owner.handLayer.onClick();
					this.touchDown = false;
					posOwner = this.owner.handLayer;
					break;
				case 2:
					if (!this.touchDown) this.touchDown = true;
					break;
			}
		}
		// Always reports the touch as handled, even without a handLayer.
		return true;
	}

	public final void setPressed(boolean pressed)
	{
		if (pressed)
		{
			// Registration changes only on a real state change, so repeated calls do not register
			// twice.
			if (!this.pressed)
			{
				this.pressed = true;
				if (this.owner.handLayer != null) this.owner.handLayer.body.registerTouchArea(this);
			}
		}
		else
		{
			if (this.pressed)
			{
				this.pressed = false;
				if (this.owner.handLayer != null) this.owner.handLayer.body.unregisterTouchArea(this);
			}
		}
	}

	public final boolean dispatchTouch(TouchEvent cursor)
	{
		return hitTest(cursor);
	}

	public final void setFaceScale(float scale)
	{
		setScale(scale);
	}

	/** Leaves the card: touch area dropped, sprite detached. */
	public final void dispose()
	{
		setPressed(false);
		detachSelf();
	}
}
