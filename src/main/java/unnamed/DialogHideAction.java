/*
 * Passed to the shrink ScaleAction2 in TutorialScene2.showDialog(false). Its onActionItem hides
 * the dialog, parks it off screen and shows the help button again.
 */
package unnamed;

final class DialogHideAction extends ActionHandler
{
	private TutorialScene2 scene;
	
	DialogHideAction(TutorialScene2 scene)
	{
		this.scene = scene;
	}

	@Override
	public void onAction() {
	}

	@Override
	public void onActionItem(ActionEvent event)
	{
		scene.dialog.setVisible(false);
		scene.dialog.setPosition(-10000, -10000);
		scene.helpButton.setVisible(true);
	}

}
