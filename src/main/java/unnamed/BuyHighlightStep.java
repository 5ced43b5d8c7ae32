/*
 * Tutorial step that highlights a fixed rectangle through TutorialScene's showHighlight.
 */
package unnamed;

final class BuyHighlightStep extends TutorialStep {
	BuyHighlightStep(TutorialScene3 owner) {
		super(owner);
	}
	@Override
	public final void execute(){
		TutorialScene.getInstance().showHighlight((int)351,(int)38,(int)110,(int)40);
	}
}
