/*
 * Help button fixed at (400, 689) whatever position is passed; a tap reopens the tutorial dialog.
 */
package unnamed;

final class HelpButton extends ControlledSprite
{
	private TutorialScene2 tutorial;
	
	HelpButton(TutorialScene2 tutorial, Entity parent, float x, float y, String skinId)
	{
		super(parent, 400, 689, skinId);
		this.tutorial = tutorial;
	}

	@Override
	public void onInit()
	{
		tutorial.showDialog(true);
	}
}
