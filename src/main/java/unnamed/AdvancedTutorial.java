/*
 * Tutorial state for the second tutorial. Its flags record which lessons have been shown or done,
 * and AdvancedTutorialCallbacks reads and sets them. The constructor starts the idle-turn check,
 * resets phase, sets up checklist options 1 to 4, and installs the callbacks and the init battle
 * task.
 */
package unnamed;

public final class AdvancedTutorial extends TutorialState {
	
	/**
	 * The callbacks read playerId from it and grant gold, land and reputation through it.
	 */
	PlayerBoard gameState;
	boolean landTutShown = false;
	boolean townPlacerAvailable = true;
	boolean lordPlacerAvailable = true;
	boolean landPlaced = false;
	boolean freeActionTownShown = false;
	boolean freeActionLordShown = false;
	boolean gameStartDone = false;
	boolean placeLordCheck = false;
	boolean placeLordShown = false;

    public AdvancedTutorial() {
        startDelayedCheck();
        phase = 0;
		TutorialScene2.getInstance().dialog.setTextSize(14);
		TutorialScene2.getInstance().clearOptions();
		TutorialScene2.getInstance().addOption(1,"購買城鎮卡");
		TutorialScene2.getInstance().addOption(2,"使用城鎮卡");
		TutorialScene2.getInstance().addOption(3,"購買領主卡");
		TutorialScene2.getInstance().addOption(4,"使用領主卡");
		stepCallbacks = new AdvancedTutorialCallbacks(this);
        mainTask = new AdvancedInitTask(this);
    }
}
