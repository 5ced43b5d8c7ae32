/*
 * Holds one battle's figures for QuestManager2.onBattleResult: the cardId matched against quest
 * conditions, score, result (above 0 advances Win quests) and card-use counts.
 */
package unnamed;

public final class BattleResult2 {
   int cardId;
   int uniqueStrategyCount;
   int uniqueTacticCount;
   int strategyCount;
   int tacticCount;
   int score;
   int result;

   /**
    * Argument order differs from field order: tacticCount comes before strategyCount, and
    * uniqueTacticCount comes before uniqueStrategyCount.
    */
   public BattleResult2(int cardId, int score, int result, int tacticCount, int strategyCount, int uniqueTacticCount, int uniqueStrategyCount) {
      this.cardId = 0;
      this.uniqueStrategyCount = 0;
      this.uniqueTacticCount = 0;
      this.strategyCount = 0;
      this.tacticCount = 0;
      this.score = 0;
      this.result = 0;
      this.cardId = cardId;
      this.score = score;
      this.result = result;
      this.tacticCount = tacticCount;
      this.strategyCount = strategyCount;
      this.uniqueStrategyCount = uniqueStrategyCount;
      this.uniqueTacticCount = uniqueTacticCount;
   }
}
