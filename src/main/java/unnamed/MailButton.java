/*
 * Main-menu mail button: plays the click sound, opens the mail layer, then hides the mailbox popup
 * detail and resets the mailbox position; MainScene hangs the unread badge on it.
 */
package unnamed;

final class MailButton extends ControlledSprite {
	/** The main scene. */
	private MainScene owner;

	MailButton(final MainScene pOwner, final BaseScene pBaseScene, final float pX, final float pY, final String pId) {
		super(pBaseScene, 265, 10, pId);
		this.owner = pOwner;
	}

	@Override
	public final void onInit() {
		owner.playMusic("Click");
		owner.openLayer(LayerType.MailLayer);
		final MailBox2 mailbox = MailBox2.getInstance();
		mailbox.popup.hideDetail();
		mailbox.resetPosition();
	}
}
