package unnamed;

final class AdvancedInitTask extends BattleBase {
	private AdvancedTutorial tutorialInit;
	
	AdvancedInitTask(AdvancedTutorial init){
		this.tutorialInit = init;
	}
	
	// As in the basic tutorial: the player starts without gold (each purchase step hands out one)
	// and the turn limit is lifted until the objectives are done.
	@Override
	protected final  void onPrepare(){
		tutorialInit.gameState = enemyField;
		enemyField.addGold(-3);
		GameMgr.getInstance().addLimit(99);
	}
}
