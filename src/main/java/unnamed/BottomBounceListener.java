/*
 * Holds ScrollMenu.animating true while the bottom bounce from handleTouch runs, so further
 * touches and ScrollInertia's snap checks are skipped.
 */
package unnamed;

final class BottomBounceListener implements AttachListener {

	private ScrollMenu scroll;

	BottomBounceListener(ScrollMenu scroll) {

		this.scroll = scroll;
	}

	@Override
	public final void onFinished(Event anEvent, Object binder)
	{
		this.scroll.animating = false;
	}

	@Override
	public final void onStarted(Event anEvent, Object binder)
	{
		this.scroll.animating = true;
	}
}
