/*
 * Runs the basic tutorial's lesson order from game events. Opening the hand arms the hand switch,
 * collecting gold then completes it, and each turn reset shows the lesson for the earliest step
 * still open. Option 2 is completed by selectCity and option 3 by selectLord, each only after its
 * lesson has been shown. Once all three steps are done, a turn reset shows the game-set pages, and
 * dismissing them opens the result window.
 */
package unnamed;

import com.welmelor.warGame.R;

final class BasicTutorialCallbacks extends CardStrategy {
	private BasicTutorial tutorial;
	
	BasicTutorialCallbacks(BasicTutorial tutorial){
		this.tutorial = tutorial;
	}
	
	@Override
	public final void begin(){
		new BasicGameStartTask(this,2,false).start();
	}
	@Override
	public final void checkGameOver(){
		if(tutorial.gameState.playerId > 0){
			StageSelectScene.getInstance().refreshStage();
		}
	}
	@Override
	public final void onActionsEmpty(){
		// The four-page explanation appears the first time; later calls show only the single
		// follow-up page.
		if(!tutorial.noActionShown){
			TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onNoAction1,4);
			TutorialScene2.getInstance().showDialog(true);
			tutorial.noActionShown = true;
		}else{
			TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onNoAction4,1);
			TutorialScene2.getInstance().showDialog(true);
		}

	}
	@Override
	public final void onTurnReset(){
		TutorialScene2.getInstance().dialog.showText("");
		// Steps are checked in order, so each turn reset repeats the reminder for the earliest
		// unfinished one.
		if(!tutorial.handSwitched){
			TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onSwitchToHandExtra1,1);
			TutorialScene2.getInstance().showDialog(true);
		}else if(!tutorial.turnStart1Done){ 

			// The first reset at this step loads the full pages with a dismiss listener; later
			// resets replay only the one extra page.
			if(!tutorial.turnStart1Shown){
				tutorial.turnStart1Shown = true;
				TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onTurnStart1_1,8);
				TutorialScene2.getInstance().setListener(new BasicTurnStart1DismissAction(this));
			}else{
				TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onTurnStart1_Extra1,1);
			}
			TutorialScene2.getInstance().showDialog(true);
		
		}else if(!tutorial.turnStart2Done){
			
			if(!tutorial.turnStart2Shown){
				tutorial.turnStart2Shown = true;
				TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onTurnStart2_1,9);
				TutorialScene2.getInstance().setListener(new BasicTurnStart2DismissAction(this));
			}else{
				TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onTurnStart2_Extra1,1);
			}
			TutorialScene2.getInstance().showDialog(true);
			
		}else if(tutorial.handSwitched && tutorial.turnStart1Done && tutorial.turnStart2Done){
			TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onGameSet1,2);
			TutorialScene2.getInstance().showDialog(true);
			TutorialScene2.getInstance().setListener(new BasicGameSetDismissAction(this));
		}
	}
	@Override
	public final void onEndTurnClicked(){
		tutorial.idleTurns = 0;
	}
	@Override
	public final void onCollectGoldClicked(){
		// handSwitchPending is set only when onHandOpened shows the switch lesson, so gold
		// collected earlier does not count.
		if(tutorial.handSwitchPending){
			TutorialScene2.getInstance().completeOption(1);
			tutorial.handSwitched = true;
		}
	}
	@Override
	public final void selectLord(){
		if(tutorial.turnStart2Shown){
			TutorialScene2.getInstance().completeOption(3);
			tutorial.turnStart2Done = true;
		}
	}
	@Override
	public final void selectCity(){
		if(tutorial.turnStart1Shown){
			TutorialScene2.getInstance().completeOption(2);
			tutorial.turnStart1Done = true;
		}
	}
	@Override
	public final void onHandOpened(){
		// Runs once, because handSwitchShown blocks repeats. Option 0 is completed as soon as the
		// lesson shows, unlike the other options.
		if(!tutorial.handSwitchShown){
			tutorial.handSwitchPending = true;
			TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onSwitchToHand1,6);
			TutorialScene2.getInstance().showDialog(true);
			tutorial.handSwitchShown = true;
			TutorialScene2.getInstance().completeOption(0);
			TutorialScene2.getInstance().setListener(new BasicSwitchHandDismissAction(this));
		}

	}

}
