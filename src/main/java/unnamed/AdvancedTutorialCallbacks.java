/*
 * Drives the second tutorial by answering game events with dialog pages and by updating the flags
 * of the AdvancedTutorial it holds. The lessons form a chain: execute sets landTutShown,
 * onTownDeployed sets landPlaced and placeLordCheck, and later hand, placement and turn-reset
 * events choose the next dialog from those flags. Checklist options 1 to 4 are completed as
 * execute, refreshView, onLordBought and onLordPlaced succeed. Once both free-action lessons have
 * shown, a turn reset grants 50 each of gold, land and reputation and ends the start phase.
 */
package unnamed;

import com.welmelor.warGame.R;

final class AdvancedTutorialCallbacks extends CardStrategy {

	private AdvancedTutorial tutorial;
	
	AdvancedTutorialCallbacks(AdvancedTutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public final void onLordBought(){
		// The lord-placement lesson shows at most once, and only when a town was deployed since
		// the previous call; placeLordCheck is cleared on every call.
		if(tutorial.placeLordCheck && tutorial.landPlaced && !tutorial.placeLordShown){
			tutorial.placeLordShown = true;
			TutorialScene2.getInstance().completeOption(3);
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_placeLordTut1,2);
			TutorialScene2.getInstance().showDialog(true);
		}
		tutorial.placeLordCheck = false;
	}
	
	@Override
	public final void begin(){
		new AdvancedGameStartTask(this,2,false).start();
	}
	
	@Override
	public final void checkGameOver(){
		if(tutorial.gameState.playerId > 0){
			StageSelectScene.getInstance().refreshStage();
		}
	}
	
	@Override
	public final void onTurnReset(){
		// Nothing happens once the start phase is done; before that, the first lesson not yet
		// shown decides the dialog.
		if(!tutorial.gameStartDone){
			TutorialScene2.getInstance().dialog.showText("");
			if(!tutorial.freeActionTownShown){
				TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onGameStart1,2);
				TutorialScene2.getInstance().showDialog(true);
			}else if(!tutorial.freeActionLordShown){
				TutorialScene2.getInstance().dialog.loadPages(R.string.t1_initBuyLordTut1,1);
				TutorialScene2.getInstance().showDialog(true);
			}else if(!tutorial.gameStartDone){
				if(tutorial.freeActionTownShown && tutorial.freeActionLordShown){
					TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onTurnStart2_1,4);
					TutorialScene2.getInstance().showDialog(true);
					// The 50-point grants happen only once, because gameStartDone is set in the
					// same step.
					tutorial.gameState.addGold(50);
					tutorial.gameState.addLand(50);
					tutorial.gameState.addReputation(50);
					tutorial.gameStartDone = true;
				}
			}
		}
	}
	
	@Override
	public final void onEndTurnClicked(){
		// Resets the counter that IdleTurnCheck raises while the player has no action points.
		tutorial.idleTurns = 0;
		if(tutorial.gameStartDone){
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onGameSet1,2);
			TutorialScene2.getInstance().showDialog(true);
			TutorialScene2.getInstance().setListener(new AdvancedGameSetDismissAction(this));
		}
	}
	
	@Override
	public final void onHandOpened(){

		// While the town placer is unused, each hand opening before execute grants 1 gold again
		// and shows the t1_buyTownTut1 pages.
		if(!tutorial.landTutShown){
			if(tutorial.townPlacerAvailable){
				tutorial.gameState.addGold(1);
				TutorialScene2.getInstance().dialog.loadPages(R.string.t1_buyTownTut1,3);
				TutorialScene2.getInstance().showDialog(true);
			}
		}else if(!tutorial.landPlaced){
			if(tutorial.townPlacerAvailable){
				TutorialScene2.getInstance().dialog.loadPages(R.string.t1_placeLandTut1,2);
				TutorialScene2.getInstance().showDialog(true);
			}else if(tutorial.lordPlacerAvailable){
				tutorial.gameState.addGold(1);
				TutorialScene2.getInstance().dialog.loadPages(R.string.t1_buyLordTut1,2);
				TutorialScene2.getInstance().showDialog(true);
			}
		}else if(tutorial.lordPlacerAvailable){
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_placeLordTut1,2);
			TutorialScene2.getInstance().showDialog(true);
		}
	}
	
	@Override
	public final void resetSelection(){
		int index = 8;
		if(tutorial.freeActionTownShown){
			index = 7;
		}
		TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onShowTownInfo1,index);
		TutorialScene2.getInstance().showDialog(true);
	}
	
	@Override
	public final void onCardDetailShown(){
		int index = 5;
		if(tutorial.freeActionLordShown){
			index = 4;
		}
		TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onShowLordInfo1,index);
		TutorialScene2.getInstance().showDialog(true);
	}
	@Override
	public final void showTownTargets(){
		if(tutorial.townPlacerAvailable){
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onShowTownPlacer1,2);
			TutorialScene2.getInstance().showDialog(true);
			// Clearing the flag makes these pages show only once and moves onHandOpened from the
			// placement pages to the lord pages while no town is deployed.
			tutorial.townPlacerAvailable = false;
		}
	}
	@Override
	public final void showLordTargets(){
		if(tutorial.lordPlacerAvailable){
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onShowLordPlacer1,2);
			TutorialScene2.getInstance().showDialog(true);
			tutorial.lordPlacerAvailable = false;
		}
	}
	@Override
	public final void refreshView(){
		if(tutorial.landTutShown){
			// This lesson only happens after execute; the flag it sets is read by onTurnReset and
			// resetSelection.
			tutorial.freeActionTownShown = true;
			TutorialScene2.getInstance().completeOption(2);
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_freeActionTut1,2);
			TutorialScene2.getInstance().showDialog(true);
		}
	}
	@Override
	public final void onLordPlaced(){
		if(tutorial.landPlaced){
			// Needs a prior town deployment; together with freeActionTownShown, this flag lets
			// onTurnReset finish the start phase.
			tutorial.freeActionLordShown = true;
			TutorialScene2.getInstance().completeOption(4);
			TutorialScene2.getInstance().dialog.loadPages(R.string.t1_freeActionTut1,2);
			TutorialScene2.getInstance().showDialog(true);
		}
	}
	@Override
	public final void execute(){
		tutorial.landTutShown = true;
		TutorialScene2.getInstance().completeOption(1);
		TutorialScene2.getInstance().dialog.loadPages(R.string.t1_placeLandTut1,2);
		TutorialScene2.getInstance().showDialog(true);
	}
	@Override
	public final void onTownDeployed(){
		// Arms the lesson in onLordBought and moves onHandOpened to its lord-placement branch.
		tutorial.landPlaced = true;
		tutorial.placeLordCheck = true;
	}
	

}
