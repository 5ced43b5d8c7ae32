/*
 * A tutorial step that is a StageBattle constructed with 1.
 */
package unnamed;

public final class TutorialStep3 extends StageBattle {
	public TutorialStep3() {
		super(1);
	}
}
