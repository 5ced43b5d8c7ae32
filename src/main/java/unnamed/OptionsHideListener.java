/*
 * Finish listener that deactivates OptionsDialog once its shrink animation ends; the start event
 * is ignored.
 */
package unnamed;

final class OptionsHideListener implements AttachListener
{
	private OptionsDialog dialog;
	OptionsHideListener(OptionsDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onFinished(Event event, Object item)
    {
        dialog.deactivate();
    }

    @Override
    public final void onStarted(Event event, Object item) { }
}
