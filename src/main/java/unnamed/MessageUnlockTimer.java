/*
 * One-shot TimedAction built with 0.5 and no repeat; it sets the dialog's canClose back to true
 * and then finishes.
 */
package unnamed;

final class MessageUnlockTimer extends TimedAction
{
	private MessageDialog dialog;
	
	MessageUnlockTimer(MessageDialog dialog, float delay, boolean repeat) { super(0.5f, false); this.dialog = dialog; }
	
    @Override
    public final void onAction()
    {
        dialog.canClose = true;
        finish();
    }
}
