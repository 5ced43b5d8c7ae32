/*
 * Runs when the intro text has faded: selects stage 999 and starts the half-second IntroExitTimer
 * that takes the intro down; OkButton2 passes itself as the panel to reset.
 */
package unnamed;

final class OkButtonClickListener implements AttachListener
{
	final OkButton2 button;
	private final TypewriterText label;
	private final TouchableSprite background;
	private final ControlledSprite panel;

	OkButtonClickListener(OkButton2 button, TypewriterText label, TouchableSprite background, ControlledSprite panel)
	{
		this.button = button;
		this.label = label;
		this.background = background;
		this.panel = panel;
	}

	@Override
	public final void onStarted(Event event, Object o)
	{
	}

	@Override
	public final void onFinished(Event event, Object o)
	{
		StageSelectScene.getInstance().selectStage(999);

		// 淡出教學畫面
		new IntroExitTimer(this, 0.5f, false, label, background, panel).start();
	}
}
