/*
 * Sets ScrollMenu.animating for the length of handleTouch's top bounce; while it is set,
 * handleTouch returns early and ScrollInertia does not snap.
 */
package unnamed;

final class TopBounceListener implements AttachListener {

	private ScrollMenu scroll;

	TopBounceListener(ScrollMenu scroll) {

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
