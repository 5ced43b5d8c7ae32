/*
 * Option line for the tutorial goal list, drawn at x 100 whatever x is passed. A child label holds
 * one full-width underscore per character, sits 15 lower in y and stays hidden until
 * notifyFinished shows it.
 */
package unnamed;

final class MaskedTextLabel extends TypewriterText {
	private TypewriterText overlayLabel;
	
	public MaskedTextLabel(TutorialScene2 scene, float x, float y, String text)
	{
		super(100, y, "White30", text);
		// The underscore string has the same length as the text; "ab" gives two underscores.
		String diss = "";
		for (int i = 0; i < text.length(); i++)
			diss += "＿";
		overlayLabel = new TypewriterText(this, "White30", diss);
		overlayLabel.setPosition(overlayLabel.getX(), overlayLabel.getY() - 15);
		overlayLabel.setVisible(false);
	}
	
	public void notifyFinished()
	{
		overlayLabel.setVisible(true);
	}
}
