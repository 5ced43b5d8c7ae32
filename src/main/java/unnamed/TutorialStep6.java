/*
 * A tutorial step that is a StageBattle constructed with 4.
 */
package unnamed;

public final class TutorialStep6 extends StageBattle {
	public TutorialStep6() {
		super(4);
	}
}
