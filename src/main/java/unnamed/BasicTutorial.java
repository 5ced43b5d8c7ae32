/*
 * Tutorial state for the basic tutorial, holding the flags that BasicTutorialCallbacks reads and
 * sets to move through its lessons in order. The constructor starts the idle-turn check, resets
 * phase, lists checklist options 0 to 3, and installs the callbacks and BasicInitTask, which later
 * fills gameState with the enemy board.
 */
package unnamed;

public final class BasicTutorial extends TutorialState {
	PlayerBoard gameState;
	boolean noActionShown = false;
	boolean handSwitchShown = false;
	boolean handSwitched = false;
	boolean turnStart1Done = false;
	boolean turnStart2Done = false;
	boolean handSwitchPending = false;
	boolean turnStart1Shown = false;
	boolean turnStart2Shown = false;
    public BasicTutorial() {
        startDelayedCheck();
        phase = 0;
		TutorialScene2.getInstance().dialog.setTextSize(14);
		TutorialScene2.getInstance().clearOptions();
		TutorialScene2.getInstance().addOption(0,"切換到資產清單");
		TutorialScene2.getInstance().addOption(1,"拿取1~3次金幣");
		TutorialScene2.getInstance().addOption(2,"獲得1~3次領土");
		TutorialScene2.getInstance().addOption(3,"增加1~3次威望");
		
		stepCallbacks = new BasicTutorialCallbacks(this);
		mainTask = new BasicInitTask(this);
    }
}
