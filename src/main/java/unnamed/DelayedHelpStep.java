/*
 * Step that starts DelayedHelpText, so its help dialog appears 3 seconds later rather than at
 * once.
 */
package unnamed;

final class DelayedHelpStep extends TutorialStep {
	DelayedHelpStep(TutorialScene3 owner) {
		super(owner);
	}
	@Override
	public final void execute() {
		new DelayedHelpText(this,3,false).start();
	}
}
