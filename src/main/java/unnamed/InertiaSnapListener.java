/*
 * Keeps the menu's animating flag true while ScrollInertia's bottom snap runs, reaching the menu
 * through the static ScrollInertia.getScroll.
 */
package unnamed;

final class InertiaSnapListener implements AttachListener {

	private ScrollInertia owner;

	InertiaSnapListener(ScrollInertia scrollInertia) {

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
