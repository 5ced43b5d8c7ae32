/*
 * Closes the purchase window with a click sound. The button is fixed at 0, 215 whatever x and y
 * are passed.
 */
package unnamed;

final class CancelButton extends ControlledSprite {
	private BuyScoreScene owner;

	CancelButton(BuyScoreScene owner, Entity input, float x, float y, String tex) {
		super(input, 0.0f, 215.0f, tex);
		this.owner = owner;
	}

	@Override
	public final void onInit() {
		owner.hide();
		owner.playSound("Click");
	}
}
