/*
 * A StageBattle constructed with 4, the value steps six through nine share.
 */
package unnamed;

public final class TutorialStep7 extends StageBattle {
	public TutorialStep7() {
		super(4);
	}
}
