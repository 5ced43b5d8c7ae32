/*
 * Battle setup for a scripted opening. It clears both hands, deploys fixed player and enemy cards,
 * and adjusts land, reputation and gold. It then applies a fixed sequence of row resets on each
 * side, repeats included, loads one pending enemy entry and adds 4 to the game manager's limit.
 */
package unnamed;

import java.util.ArrayList;

final class OpeningScript extends BattleBase {
	private TutorialScene3 tutorial;
	OpeningScript(TutorialScene3 tutorial){
		this.tutorial = tutorial;
	}
	@Override
	protected final  void onPrepare() {
		playerField.clearHandCards();
		deployPlayerCard(0,0,0);
		deployPlayerCard(0,1,0);
		deployPlayerCard(0,2,0);
		deployPlayerCard(1,0,4);
		deployPlayerCard(1,1,20);
		deployPlayerCard(1,2,0);
		playerField.addReputation(5);
		playerField.addLand(9);
		{
			resetPlayerRow(0,1);
			resetPlayerRow(0,2);
			resetPlayerRow(0,1);
			resetPlayerRow(1,1);
			resetPlayerRow(1,2);
			resetPlayerRow(1,1);
			resetPlayerRow(1,2);
			resetPlayerRow(2,2);
			resetPlayerRow(2,2);
		}
		
		enemyField.clearHandCards();
		enemyField.addGold(-3);
		deployEnemyCard(0,1,3);
		deployEnemyCard(1,1,28);
		deployEnemyCard(1,2,5);
		enemyField.addLand(1);
		enemyField.addReputation(7);
		// Pending entries are cleared before loading, so the enemy starts from just the list built
		// below.
		enemyField.clearPendingCards();

		ArrayList<StatPair> pending = new ArrayList<StatPair>();
		pending.add(new StatPair(1, 5));
		enemyField.loadPendingCards(pending);
		
		{
			resetEnemyRow(1,3);
			resetEnemyRow(1,3);
			resetEnemyRow(1,4);
			resetEnemyRow(1,4);
			resetEnemyRow(2,3);
			resetEnemyRow(2,2);
			resetEnemyRow(2,2); 
			
		}
		GameMgr.getInstance().addLimit(4);
	}
}
