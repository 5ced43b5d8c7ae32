/*
 * Quest condition kinds: onBattleResult counts the first three and thresholds the rest.
 */
package unnamed;

public enum QuestType {
   Win,
   Attend,
   ConWin,
   Score,
   Strategy,
   UniqueStrategy,
   Tactic,
   UniqueTactic;
}
