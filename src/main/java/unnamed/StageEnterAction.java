/*
 * Timed action with duration 0.2 that StageSelectScene starts after its script finishes; it hides
 * the story scene layer.
 */
package unnamed;

final class StageEnterAction extends TimedAction {

	/** @see TimedAction */
	StageEnterAction(final StageSelectScene pParent, final float pDuration, final boolean pIsRandom) {
		super(0.2f, false);
	}

	@Override
	public final void onAction() {
		StorySceneLayer.getInstance().hide();
	}
	
}
