/*
 * A StageBattle constructed with 4, the value steps six through nine share.
 */
package unnamed;

public final class TutorialStep9 extends StageBattle {
	public TutorialStep9() {
		super(4);
	}
}
