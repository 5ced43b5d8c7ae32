/*
 * Tutorial step that highlights the same fixed rectangle as TutorialOpenBattleStep.
 */
package unnamed;

final class TutorialTapStep extends TutorialStep {
	TutorialTapStep(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public final void execute() {
		TutorialScene.getInstance().showHighlight(259, 452, 132, 66);
	}

}
