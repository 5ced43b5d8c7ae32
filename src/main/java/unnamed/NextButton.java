/*
 * Full-screen tap target behind the dialog, fixed at (0, -600) with size 480x1000. On the last
 * page it closes the dialog and calls the scene's listener if one is set; otherwise it shows the
 * next page with a click.
 */
package unnamed;

final class NextButton extends ControlledSprite
{
	private DialogPanel dialog;
	NextButton(DialogPanel dialog, Entity parent, float x, float y, float width, float height, String skinId)
	{
		super(parent, 0, -600, 480, 1000, skinId);
		this.dialog = dialog;
	}

	@Override
	public void onInit()
	{
		// With 3 pages, taps at index 0 and 1 advance and the tap at index 2 closes.
		if (dialog.pageIndex == dialog.pages.size() -1)
		{
			dialog.scene.showDialog(false);
			if (dialog.scene.listener != null)
			{
				dialog.scene.listener.onFinish();
			}
		}
		else
		{
			dialog.showText(dialog.pages.get(++dialog.pageIndex));
			dialog.scene.playSound("Click2");
		}
	}
}
