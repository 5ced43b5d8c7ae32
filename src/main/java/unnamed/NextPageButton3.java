/*
 * Pager button that raises MailBox2's pageIndex, wrapping past maxPageIndex back to 0, then
 * redraws the page; on three pages, page 2 goes to 0.
 */
package unnamed;

final class NextPageButton3 extends ControlledSprite {
	private MailBox2 parent;

	NextPageButton3(MailBox2 parent, BaseScene resources, float CX,
			float CY, String resource) {
		super(resources, 286, 625, resource);
		this.parent = parent;
	}

	@Override
	public void onInit() {
		parent.showMessage("Click");
		parent.pageIndex++;
		if (parent.pageIndex > parent.maxPageIndex) {
			parent.pageIndex = 0;
		}
		parent.refreshPage();
	}
}
