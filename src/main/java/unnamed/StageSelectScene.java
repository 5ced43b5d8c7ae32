package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * Singleton scene that loads from a stage's script.
 */
public final class StageSelectScene extends ScriptPlayer {
	/** The one and only instance. */
	private static StageSelectScene instance = null;
	/** The current stage index. */
	public int stageIndex = -1;

	/** Returns the one and only instance. */
	public static StageSelectScene getInstance() {
		if (instance == null) {
			instance = new StageSelectScene();
		}
		return instance;
	}

	StageSelectScene() {
	}

	/** The code to run when the script finishes. */
	@Override
	public final void onFinish() {
		EffectManager.getInstance().active = false;
		// Stage 10 returns to the main scene instead of starting a battle.
		if (stageIndex == 10) {
			YoActivity.instance.sendSceneMessage("MainScene");
		}
		else {
			BattleScene2.getInstance().startBattle(true, stageIndex);
		}
		// The story layer is hidden after 0.2 in both cases.
		new StageEnterAction(this, 0.2f, false).start();
	}

	/** Selects the stage that we want to enter. */
	public final void selectStage(final int index) {
		stageIndex = index;
		StorySceneLayer.getInstance().setTitle(index);
		StorySceneLayer.getInstance().show();
		// The script name is "s" plus the index, for example stage 3 loads "s3".
		this.loadScript("s" + index);
	}

	@Override
	public final void onEvent(final int type, final String value) {
		StorySceneLayer.getInstance().showLeftSpeaker(type, value);
	}

	@Override
	public final void onChoice(final int type, final String value) {
		StorySceneLayer.getInstance().showRightSpeaker(type, value);
	}

	/** Refreshes the current stage and progress. */
	public final void refreshStage() {
		// -1 means no stage has been selected yet.
		if (stageIndex != -1) {
			int progress = PlayerData.getInstance().getStoryProgress();
			// Progress advances only when the finished stage equals current progress. For example,
			// progress 4 with stage 4 becomes 5, but stage 2 leaves it at 4.
			if (stageIndex == progress) {
				PlayerData.getInstance().storyProgress.add(1);
				PlayerData.getInstance().save();
				PlayerData.getInstance().notifyListeners(UpdateType.Data);
			}
		}
	}
}
