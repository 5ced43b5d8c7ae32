/*
 * Does the same flag handling for ScrollInertia's top snap: animating stays true from start to
 * finish, so handleTouch ignores touches and the drift is not rechecked.
 */
package unnamed;

final class InertiaStopListener implements AttachListener {

	private ScrollInertia owner;

	InertiaStopListener(ScrollInertia scrollInertia) {

		owner = scrollInertia;
	}

	@Override
	public final void onFinished(Event anEvent, Object binder)
	{
		ScrollInertia.getScroll(owner).animating = false;
	}

	@Override
	public final void onStarted(Event anEvent, Object binder)
	{
		ScrollInertia.getScroll(owner).animating = true;
	}
}
