/*
 * A tutorial step that is a StageBattle constructed with 0.
 */
package unnamed;

public final class TutorialStep2 extends StageBattle {
	public TutorialStep2() {
		super(0);
	}
}
