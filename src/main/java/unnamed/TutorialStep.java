/*
 * Base for scripted tutorial steps; each subclass acts in execute, and the owner passed in is not
 * stored.
 */
package unnamed;

abstract class TutorialStep {
	TutorialStep(TutorialScene3 owner) {
	}

	public abstract void execute();
}
