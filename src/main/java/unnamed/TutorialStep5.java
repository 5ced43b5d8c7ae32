/*
 * A tutorial step that is a StageBattle constructed with 3.
 */
package unnamed;

public final class TutorialStep5 extends StageBattle {
	public TutorialStep5() {
		super(3);
	}
}
