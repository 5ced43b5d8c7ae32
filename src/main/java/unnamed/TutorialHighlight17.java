/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight16 uses.
 */
package unnamed;

final class TutorialHighlight17 extends TutorialStep {

	TutorialHighlight17(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(337, 191, 143, 169);
	}
}
