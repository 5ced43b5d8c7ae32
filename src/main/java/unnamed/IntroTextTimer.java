package unnamed;

/**
 * Runs once 5 s after the intro starts: adds an OK button with an x offset of 480, handing it the
 * text and background so it can fade them later, then turns the panel's touch off and on.
 */
final class IntroTextTimer extends TimedAction
{
	final IntroScreen owner;
	private final ControlledSprite buttonPanel;
	private final TypewriterText textLabel;
	private final TouchableSprite background;

	IntroTextTimer(IntroScreen screen, float duration, boolean b, ControlledSprite panel, TypewriterText label, TouchableSprite bg)
	{
		super(5, false);
		owner = screen;
		buttonPanel = panel;
		textLabel = label;
		background = bg;
	}

	@Override
	public final void onAction()
	{
		// 教學畫面的OK按扭
		ControlledSprite okButton = new OkButton2(this, owner.root, 0, 500, "OkBtn", textLabel, background);
		owner.root.attachChild((ActionEvent) okButton);
		okButton.modifier.setOffsetX(480);

		buttonPanel.setTouchEnabled(false);
		buttonPanel.setTouchEnabled(true);
	}
}
