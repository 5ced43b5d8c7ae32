/*
 * Pager button that lowers MailBox2's pageIndex, wrapping below 0 to maxPageIndex, then redraws
 * the page; on three pages, page 0 goes to 2.
 */
package unnamed;

final class PreviousPageButton extends ControlledSprite {
	private MailBox2 parent;

	PreviousPageButton(MailBox2 parent, BaseScene resources, float CX,
			float CY, String resource) {
		super(resources, 128, 625, resource);
		this.parent = parent;
	}

	@Override
	public void onInit() {
		parent.showMessage("Click");
		parent.pageIndex--;
		if (parent.pageIndex < 0) {
			parent.pageIndex = parent.maxPageIndex;
		}
		parent.refreshPage();
	}
}
