/*
 * Constant table of HudConfig entries, each a name and a z order, grouped as battle board, story
 * and menu screens, and topmost dialogs; each hud passes its own entry to BaseHud, as GameHud does
 * with gameHud.
 */
package unnamed;

/**
 * Names and z orders of the huds (BaseHud(HudConfig)). Higher z shows above lower; a hud's name is its
 * HudManager key, so each one is distinct.
 */
final class HudIds
{
	// battle board
	static final HudConfig gameHud = new HudConfig("GameHud", 10);
	/**
	 * The resource, opponent and emotion huds stack just above the player's bar at 10, in the
	 * order listed.
	 */
	static final HudConfig resourceInfoHud = new HudConfig("ResourceInfoHud", 11);
	static final HudConfig opponentActionHud = new HudConfig("OpponentActionHud", 12);
	static final HudConfig emotionHud = new HudConfig("EmotionHud", 13);
	static final HudConfig actionHud = new HudConfig("ActionHud", 20);
	static final HudConfig buyCardHud = new HudConfig("BuyCardHud", 21);
	static final HudConfig buyScoreWindow = new HudConfig("BuyScoreWindow", 22);
	/**
	 * cardDetailHud, strategyInfoHud, tacticInfoHud and townInfoHud all share z 23, so z gives no
	 * order among those four; armyInfoHud at 24 covers any of them.
	 */
	static final HudConfig cardDetailHud = new HudConfig("CardDetailHud", 23);
	static final HudConfig strategyInfoHud = new HudConfig("StrategyInfoHud", 23);
	static final HudConfig tacticInfoHud = new HudConfig("TacticInfoHud", 23);
	static final HudConfig townInfoHud = new HudConfig("TownInfoHud", 23);
	static final HudConfig armyInfoHud = new HudConfig("ArmyInfoHud", 24);
	static final HudConfig cardBoxHud = new HudConfig("CardBoxHud", 25);
	/**
	 * Listed after the card menus but at 15: above the bar and panels (10 to 13), below the card
	 * menus from 20.
	 */
	static final HudConfig warPanel = new HudConfig("WarPanel", 15);
	/**
	 * Notices and results from 31 to 35 cover the card menus; turnHud at 40 covers every battle
	 * hud.
	 */
	static final HudConfig attackedNoticeHud = new HudConfig("AttackedNoticeHud", 31);
	static final HudConfig useCardHud = new HudConfig("UseCardHud", 32);
	static final HudConfig battleResultHud = new HudConfig("BattleResultHud", 33);
	static final HudConfig scoreDisplayHud = new HudConfig("ScoreDisplayHud", 34);
	static final HudConfig battleWindowHud = new HudConfig("BattleWindowHud", 35);
	static final HudConfig turnHud = new HudConfig("TurnHud", 40);
	// story, tutorial and menus
	static final HudConfig introHud = new HudConfig("IntroHud", 50);
	static final HudConfig dialogHud = new HudConfig("DialogHud", 51);
	static final HudConfig directionHud = new HudConfig("DirectionHud", 52);
	static final HudConfig tutDialogHud = new HudConfig("TutDialogHud", 53);
	/**
	 * At 60, above the story and tutorial huds (50 to 53).
	 */
	static final HudConfig optionWindow = new HudConfig("OptionWindow", 60);
	// dialogs above everything else
	static final HudConfig yesNoWindow = new HudConfig("YesNoWindow", 90);
	static final HudConfig okWindow = new HudConfig("OkWindow", 91);
	static final HudConfig blockInputHud = new HudConfig("BlockInputHud", 100);
}
