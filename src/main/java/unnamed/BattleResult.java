/*
 * The three possible battle outcomes: win, lose or draw.
 */
package unnamed;

/**
 * 戰鬥結果
 */
public enum BattleResult {
	Win,
	Lose,
	Draw
}
