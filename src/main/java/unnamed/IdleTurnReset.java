/*
 * Message callback that sets the owning tutorial's idleTurns back to 0, so ten more counts are
 * needed before the reminder can reappear.
 */
package unnamed;

final class IdleTurnReset implements ActionCallback {
	private IdleTurnCheck check;
	IdleTurnReset(IdleTurnCheck check) {
		this.check = check;
	}
	@Override
	public final void invoke(){
		check.owner.idleTurns = 0;
	}
}
