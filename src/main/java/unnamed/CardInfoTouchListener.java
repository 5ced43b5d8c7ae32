package unnamed;

/**
 * Root touch handler for a CardInfoScene: on action code 1 it moves the 1x1 probe to the touch
 * point and tests it against the info background. Every event is consumed.
 */
final class CardInfoTouchListener implements TouchListener {

	private CardInfoScene scene;

	CardInfoTouchListener(CardInfoScene sf) {
		super();
		this.scene = sf;
	}

	@Override
	public final boolean onSceneTouchEvent(Entity layer, TouchEvent2 event) {
		switch (event.getAction()) {
		case 1: {							
			// a touch on the background outside the info panel closes it
			this.scene.whiteBg.setPosition(event.getX(), event.getY());
			if (this.scene.whiteBg.containsTouch(this.scene.cardInfoBg)) {
				this.scene.root.setTouchListener(null);
				this.scene.hide();
			}
		}
		}
		return true;
	}

}
