/*
 * Hides the card selection screen once its slide-out move finishes; the start of the move does
 * nothing.
 */
package unnamed;

final class CardSelectHideListener implements AttachListener {
	private CardSelectScene owner;

	CardSelectHideListener(CardSelectScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished(Event evt, Object obj) {
		owner.hide();
	}

	@Override
	public final void onStarted(Event evt, Object obj) {
	}
}
