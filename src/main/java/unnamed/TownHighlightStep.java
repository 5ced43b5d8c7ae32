/*
 * Step that highlights a fixed rectangle through TutorialScene's showHighlight.
 */
package unnamed;

final class TownHighlightStep extends TutorialStep {
	TownHighlightStep(TutorialScene3 owner) {
		super(owner);
	}
	@Override
	public final void execute(){
		TutorialScene.getInstance().showHighlight((int)259,(int)452,(int)132,(int)66);
	}
}
