/*
 * OK button that acts only while canClose is true. It then blocks further taps until the unlock
 * timer fires, plays a click, invokes any callback and only after that starts the dialog's hide
 * animation.
 */
package unnamed;

// OK button
final class MessageOkButton extends ControlledSprite
{
	private MessageDialog dialog;
	
	MessageOkButton(MessageDialog dialog, Entity owner, float x, float y, String image) { super(owner, 0.0f, 163, image); this.dialog = dialog; }
	
    @Override
    public final void onInit()
    {
        if (dialog.canClose)
        {
        	dialog.canClose = false;
        	new MessageUnlockTimer(dialog, 0.5f, false).start();

            dialog.playSound("Click");
            if (dialog.callback != null)
                dialog.callback.invoke();
            dialog.hide();
        }
    }
}
