/*
 * A StageBattle constructed with 4, the value steps six through nine share.
 */
package unnamed;

public final class TutorialStep8 extends StageBattle {
	public TutorialStep8() {
		super(4);
	}
}
