/*
 * Tutorial step that delays its help dialog by starting a TutorialHelpDialogAction timed by the
 * tutorial's stepDelay.
 */
package unnamed;

final class TutorialHelpStep extends TutorialStep {

	private TutorialScene3 owner;
	
	TutorialHelpStep(TutorialScene3 pOwner) {
		super(pOwner);
		this.owner = pOwner;
	}

	@Override
	public final void execute() {
		new TutorialHelpDialogAction(this, owner.stepDelay, false).start();
	}
}
