/*
 * Base for scripted battle setups. prepareBattle binds enemyField to playerA and playerField to
 * playerB before it calls the subclass hook onPrepare, so the hook sees both boards. The static
 * helpers build a card sprite from an id, set its owner and hand it to the BattleScene2 singleton,
 * and the row resets empty one board row.
 */
package unnamed;

public abstract class BattleBase {
   protected abstract void onPrepare();

   /**
    * Only cardType 0 (a Town) and 1 (a Lord) are valid. The card is owned by playerB and placed
    * through deployEnemyCard.
    */
   protected static void deployPlayerCard(int cardType, int slot, int cardId) {
      BattleCardSprite card = null;
      switch(cardType) {
      case 0:
         card = new BattleCardSprite(new Town(cardId));
         break;
      case 1:
         card = new BattleCardSprite(new Lord(cardId));
      }

      card.getCardData().owner = GameMgr.getInstance().playerB;
      BattleScene2.getInstance().deployEnemyCard(card, slot);
   }

   /**
    * Counterpart of the method above: the card is owned by playerA and placed through deployCard.
    */
   protected static void deployEnemyCard(int cardType, int slot, int cardId) {
      BattleCardSprite card = null;
      switch(cardType) {
      case 0:
         card = new BattleCardSprite(new Town(cardId));
         break;
      case 1:
         card = new BattleCardSprite(new Lord(cardId));
      }

      card.getCardData().owner = GameMgr.getInstance().playerA;
      BattleScene2.getInstance().deployCard(card, slot);
   }

   /**
    * Clears the row's army, then removes troops 1 to count-1. Index 0 is never passed to
    * removeTroop, and a count of 1 or less removes none.
    */
   protected final void resetPlayerRow(int row, int count) {
      this.playerField.clearArmy(row);

      for(int i = 1; i < count; ++i) {
         this.playerField.removeTroop(row, i);
      }

   }

   protected final void resetEnemyRow(int row, int count) {
      this.enemyField.clearArmy(row);

      for(int i = 1; i < count; ++i) {
         this.enemyField.removeTroop(row, i);
      }

   }

   public final void prepareBattle() {
      this.enemyField = GameMgr.getInstance().playerA;
      this.playerField = GameMgr.getInstance().playerB;
      this.onPrepare();
   }

   protected PlayerBoard playerField;
   protected PlayerBoard enemyField;
}
