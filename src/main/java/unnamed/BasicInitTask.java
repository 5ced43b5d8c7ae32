/*
 * Battle setup for the basic tutorial: it hands the enemy board to the tutorial as gameState,
 * takes 3 gold from that board and adds 99 to the game manager's limit.
 */
package unnamed;

final class BasicInitTask extends BattleBase {
	private BasicTutorial tutorialInit;
	
	BasicInitTask(BasicTutorial init){
		this.tutorialInit = init;
	}
	
	@Override
	protected final  void onPrepare(){
		tutorialInit.gameState = enemyField;
		enemyField.addGold(-3);
		GameMgr.getInstance().addLimit(99);
	}
}
