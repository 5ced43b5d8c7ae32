/*
 * A tutorial step whose execute hides the shared TutorialScene overlay.
 */
package unnamed;

final class ClearTutorialHighlight extends TutorialStep {

	ClearTutorialHighlight(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().hide();
	}
}
