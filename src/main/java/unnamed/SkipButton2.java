/*
 * Skip button placed at x 0 and the given y. It closes the dialog, shows the last page, then calls
 * the scene's listener if one is set.
 */
package unnamed;

final class SkipButton2 extends ControlledSprite
{
	private DialogPanel dialog;
	SkipButton2(DialogPanel dialog, Entity parent, float x, float y, String skinId)
	{
		super(parent, 0, y, skinId);
		this.dialog = dialog;
	}

	@Override
	public void onInit()
	{
		dialog.scene.showDialog(false);
		dialog.showPage(dialog.pages.size() - 1);
		if (dialog.scene.listener != null)
			dialog.scene.listener.onFinish();
	}
}
