/*
 * One-shot timed step that loads a page range into the dialog and then completes itself.
 */
package unnamed;

final class PageShowAction extends TimedAction
{
	private DialogPanel dialog;
	private final int page;
	private final int count;

	PageShowAction(DialogPanel dialog, float duration, boolean isRepeat,
			int page, int count)
	{
		// The duration 0.5 and the no-repeat flag are fixed here; the constructor's duration and
		// isRepeat are not used.
		super(0.5f, false);
		this.dialog = dialog;
		this.page = page;
		this.count = count;		
	}

	@Override
	public void onAction()
	{
		dialog.loadPages(page, count);
		complete();
	}

}
