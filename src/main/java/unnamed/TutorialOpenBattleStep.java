/*
 * First step in TutorialScene3's list; it highlights the same fixed TutorialScene rectangle that
 * TutorialTapStep uses.
 */
package unnamed;

final class TutorialOpenBattleStep extends TutorialStep {
	TutorialOpenBattleStep(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public final void execute() {
		TutorialScene.getInstance().showHighlight(259, 452, 132, 66);
	}
}
