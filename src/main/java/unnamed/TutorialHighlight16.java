/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight17 uses.
 */
package unnamed;

final class TutorialHighlight16 extends TutorialStep {

	TutorialHighlight16(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(337, 191, 143, 169);
	}
}
