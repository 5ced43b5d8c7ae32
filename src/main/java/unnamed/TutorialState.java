package unnamed;

public class TutorialState {
	public int phase = 0;
	public TutorialMode mode = TutorialMode.Tutorial;
	public BattleBase mainTask;
	int idleTurns;
	public TimedAction delayedTask;
	public CardStrategy stepCallbacks;
	
	public final void startDelayedCheck() {
		delayedTask = new IdleTurnCheck(this, 1.0f).start();
	}
}
