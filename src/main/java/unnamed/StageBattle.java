package unnamed;

/**
 * A story stage after the two tutorials (stages 2 to 9): a plain battle against the computer. phase
 * picks the opponent's AI type (PlayerBoard.setAi: 0 passive, 1 battle, 2 aggressive, 3 cautious,
 * 4 super) and the idle-turn reminder runs as in the tutorials. No step callbacks: the battle
 * hooks stay silent.
 */
public class StageBattle extends TutorialState {
	StageBattle(int aiType) {
		startDelayedCheck();
		mode = TutorialMode.Mission;
		phase = aiType;
		mainTask = new StageSetup();
	}

	/** The boards are dealt by startBattle as for any battle; nothing is changed on them. */
	static final class StageSetup extends BattleBase {
		@Override
		protected final void onPrepare() {
		}
	}
}
