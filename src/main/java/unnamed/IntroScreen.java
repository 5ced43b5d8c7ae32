/*
 * Singleton intro HUD with keepAlive set. Each show2 call builds the scene anew: a fully
 * transparent 480x800 panel, a dimmed background animated by ScaleAction, and centred story text
 * typed out. IntroTextTimer adds the OK button once its 5 s delay runs out.
 */
package unnamed;

public final class IntroScreen extends BaseHud
{
	// Cached singleton
	private static IntroScreen instance;

	public static IntroScreen getInstance()
	{
		if (instance == null)
			instance = new IntroScreen();
		return instance;
	}

	IntroScreen()
	{
		super(HudIds.introHud);
		keepAlive = true;
	}

	public final void show2()
	{
		// Tap position
		ControlledSprite buttonPanel = new ControlledSprite(root, 0f, 0f, 480, 800, "White");
		buttonPanel.setAlpha(0f);
		attachChild(buttonPanel);

		// Background
		TouchableSprite background = new TouchableSprite(0, 0, "IntroBg");
		background.setColor(0.6f, 0.6f, 0.6f);
		attachChild(background);
		background.addAction(new ScaleAction(7, 0.6f, 0f, 0.6f, 0f, 0.6f, 0f));

		// Intro text
		TypewriterText textLabel = new TypewriterText(0, 265, "Bold30", 100);
		textLabel.typeText("喀麥隆曾是座和平的城市\n然而如今、一股未知的力量正向\n喀麥隆伸出魔爪...", 5);
		new IntroTextTimer(this, 5, false, buttonPanel, textLabel, background).start();
		
		attachChild(textLabel);
		textLabel.attachModifier(Modifier.CENTER);
		textLabel.setCentreWidth(480);
		
		show();
	}
}
