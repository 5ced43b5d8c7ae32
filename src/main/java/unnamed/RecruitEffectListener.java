/*
 * Finish listener for the recruit effect. It moves the faded sprite off screen, then pulses the
 * screen's power label from 1.0 to 1.25 and back in two 0.1 steps.
 */
package unnamed;

final class RecruitEffectListener implements AttachListener
{
	private RecruitButton owner;
	
	RecruitEffectListener(RecruitButton button) { owner = button; }

	@Override
	public final void onFinished(final Event event, final Object item)
	{
	    // item must be the effect sprite; any other type would throw ClassCastException here.
	    TouchableSprite close = (TouchableSprite) item;
	    close.hideOffscreenNow();
	    owner.screen.powerLabel.addAction(new ActionGroup(
	                    new ScaleAction2(0.1f, 1.0f, 1.25f),
	                    new ScaleAction2(0.1f, 1.25f, 1.0f)));
	}
	
	@Override
	public final void onStarted(final Event event, final Object item) {}
}
