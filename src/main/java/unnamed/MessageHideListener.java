/*
 * Finish listener that deactivates MessageDialog once its shrink animation ends; the start event
 * is ignored.
 */
package unnamed;

final class MessageHideListener implements AttachListener
{
	private MessageDialog dialog;
	
	MessageHideListener(MessageDialog dialog) { this.dialog = dialog; }

	@Override
	public final void onFinished(final Event event, final Object item)
	{
		dialog.deactivate();
	}
	
	@Override
	public final void onStarted(final Event event, final Object item) {}
}
