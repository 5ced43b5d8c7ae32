/*
 * Base for tutorial states, holding the phase, mode, battle task, step callbacks and the idle
 * counter that IdleTurnCheck updates.
 */
package unnamed;

public class TutorialState {
	public int phase = 0;
	public TutorialMode mode = TutorialMode.Tutorial;
	public BattleBase mainTask;
	int idleTurns;
	public TimedAction pendingTask;
	public CardStrategy stepCallbacks;
	
	public final void startDelayedCheck() {
		// Keeps the started IdleTurnCheck in pendingTask, using the value start() returns.
		pendingTask = new IdleTurnCheck(this, 1.0f).start();
	}
}
