/*
 * Half-second one-shot that closes the intro: it hides the stage select scene and the IntroScreen
 * reached through listener, button and timer, resets the text, moves the background and panel
 * off-screen, then stops.
 */
package unnamed;

final class IntroExitTimer extends TimedAction
{
	private OkButtonClickListener listener;
	private final TypewriterText label;
	private final TouchableSprite background;
	private final ControlledSprite panel;

	IntroExitTimer(OkButtonClickListener button, float timer, boolean b, TypewriterText label, TouchableSprite background, ControlledSprite panel)
	{
		super(0.5f, false);
		this.listener = button;
		this.label = label;
		this.background = background;
		this.panel = panel;
	}

	@Override
	public final void onAction()
	{
		StageSelectScene.getInstance().hide();
		listener.button.timer.owner.hide();

		label.resetText();
		background.hideOffscreenNow();
		panel.hideOffscreenAndReset();
		stop();
	}
}
