/*
 * A mail row whose onTick sends "Click" to showMessage, moves and hides the whole list group, then
 * opens this mail in the popup.
 */
package unnamed;

final class MailItem extends MailEntry {
	private MailBox2 parent;

	MailItem(MailBox2 parent, BaseScene resources, Mail m) {
		super(resources, m);
		this.parent = parent;
	}

	@Override
	public void onTick() {
		parent.showMessage("Click");
		parent.itemGroup.setPosition(-10000, -10000);
		parent.itemGroup.setVisible(false);
		parent.popup.showMail(this);
	}
}
