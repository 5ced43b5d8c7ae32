/*
 * Timed action that MainScene.showLayer uses to reveal a layer: a hidden layer moves to the origin
 * and fades in from alpha 0 to 1 over 0.15.
 */
package unnamed;

final class SlideInAction extends TimedAction {
	private final DeferredPanel target;

	SlideInAction(final MainScene pParent, final float pDuration, final boolean pIsRandom, final DeferredPanel target) {
		super(0.15f, false);
		this.target = target;
	}

	@Override
	public final void onAction() {
		// A layer that is already visible is left as it is.
		if (!target.isVisible()) {
			target.setPosition(0, 0);
			target.reset();
			target.addModifier(new FadeAction(0.15f, 0.0f, 1.0f));
			target.setVisible(true);
		}
		this.finish();
	}
}
