/*
 * A tutorial step that is a StageBattle constructed with 2.
 */
package unnamed;

public final class TutorialStep4 extends StageBattle {
	public TutorialStep4() {
		super(2);
	}
}
