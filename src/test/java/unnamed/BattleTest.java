package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.WarGameActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Battles against the computer, from the battle menu's rank buttons on. Some buttons are pressed
 * through their click hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	private YoActivity activity;

	private static <T> T find(SceneNode node, Class<T> type) {
		if (type.isInstance(node))
			return type.cast(node);
		for (SceneNode child : node.children) {
			T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A start of the game (a new process: no singletons left from another test or start), to the sign-in. */
	private void signIn() throws Exception {
		new MainSceneTest().endProcess();
		activity = GameLauncher.start(WarGameActivity.class.getName());
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(3);
	}

	/** From the start to a battle against the newbie-rank computer player. */
	private GameMgr startBattle() throws Exception {
		signIn();
		find(BattleLayer.getInstance(), NewbieRankButton.class).onInit();
		GameLauncher.waitFor(4);
		IntroScreen.getInstance().hide(); // the first game's intro, still up over the board
		return GameMgr.getInstance();
	}

	@Test
	public void rankButtonStartsABattleAgainstTheComputer() throws Exception {
		GameMgr mgr = startBattle();
		assertEquals("GameScene", GameLauncher.sceneName(activity));
		assertTrue(mgr.playerB.ai instanceof SuperAi);
		int level = ((SuperAi) mgr.playerB.ai).difficulty;
		assertTrue(level >= 1 && level <= 3);
		assertTrue(mgr.isMyTurn);
		assertEquals(3, mgr.playerA.actions.read().intValue());
		// one town and one lord are dealt to each side
		assertEquals(2, mgr.playerA.hand.size());
		// the opponent's resources panel, its gold among its numbers
		String screen = GameLauncher.screen(activity, "");
		assertTrue(screen.contains("sprite: Info_Other @ 0,0") && screen.contains("sprite: a3 @ 90,30"));
	}

	@Test
	public void theComputerPlaysEveryTurnUntilTheTwentiethEndsTheBattle() throws Exception {
		GameMgr mgr = startBattle();
		GameLauncher.tap(activity, 150, 760); // end turn
		GameLauncher.waitFor(1); // the dialog pops up
		GameLauncher.tap(activity, 300, 450); // its OK
		assertFalse(mgr.isMyTurn);
		for (int i = 0; i < 3000 && !mgr.gameOver; i++) {
			if (mgr.isMyTurn)
				GameHud.getInstance().endTurn();
			GameLauncher.waitFor(1);
			if (BattleScene.getInstance().isShowing()) { // the computer attacked: the lane fight, then its OK
				GameLauncher.waitFor(25);
				GameLauncher.tap(activity, 67, 760); // its OK
			}
		}
		// The player moved first, so the computer had one turn past the limit.
		assertEquals(21, mgr.turn);
		assertTrue(BattleResultWindow.getInstance().isShowing());
		assertFalse(mgr.map.getBoolean("IsSaveBattle", false));
	}

	@Test
	public void buyingALordCostsAGoldAndAnActionUpToSixCardsInHand() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA;
		LordBuyButton buy = find(ActionScene.getInstance(), LordBuyButton.class);
		buy.onInit();
		ConfirmDialog.getInstance().callback.onConfirm();
		assertEquals(2, player.gold.read().intValue());
		assertEquals(2, player.actions.read().intValue());
		assertEquals(3, player.hand.size());

		player.gold.write(10);
		player.actions.write(3);
		player.buyTown();
		player.buyTown();
		player.buyTown();
		assertEquals(6, player.hand.size());
		ConfirmDialog.getInstance().callback = null;
		buy.onInit();
		// a full hand: no offer, nothing spent
		assertEquals(null, ConfirmDialog.getInstance().callback);
		assertEquals(7, player.gold.read().intValue());
	}

	@Test
	public void aBattleSavedAtTheTurnStartCanBeContinuedAfterARestart() throws Exception {
		GameMgr mgr = startBattle();
		GameLauncher.waitFor(3); // the turn start saves the battle
		assertTrue(mgr.map.getBoolean("IsSaveBattle", false));
		mgr.map.put("PlayerGold", 9);
		mgr.map.commit();
		int aiLevel = ((SuperAi) mgr.playerB.ai).difficulty;
		// leaving by the back key keeps the battle for later
		BattleScene2.getInstance().onKeyEvent(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ConfirmDialog.getInstance().callback.onConfirm();
		GameLauncher.waitFor(3);
		assertEquals("MainScene", GameLauncher.sceneName(activity));

		YoActivity.engine.stop();
		signIn(); // the battle save is read under the signed-in account
		mgr = GameMgr.getInstance();
		find(BattleLayer.getInstance(), ContinueBattleButton.class).onInit();
		DialogCallback resume = ConfirmDialog.getInstance().callback;
		assertTrue(resume instanceof ContinueBattleConfirm);
		resume.onConfirm();
		GameLauncher.waitFor(4);
		assertEquals(9, mgr.playerA.gold.read().intValue());
		assertEquals(aiLevel, ((SuperAi) mgr.playerB.ai).difficulty);
		assertEquals(1, mgr.turn);
	}

	@Test
	public void placingATownAndTheBarsActionsCostActionsAndPayInLandGoldAndScore() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA;
		GameLauncher.tap(activity, 180, 490); // the middle town slot
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450); // its OK
		GameLauncher.waitFor(1);
		assertTrue(player.getTownSlot(1) != null);
		assertEquals(2, player.actions.read().intValue());
		assertEquals(2, player.getFreeLand()); // the town takes one of 3 land

		GameLauncher.tap(activity, 395, 765); // territory
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 510); // its OK
		GameLauncher.waitFor(1);
		assertEquals(4, player.land.read().intValue());
		GameLauncher.tap(activity, 238, 765); // collect gold
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450);
		assertEquals(5, player.gold.read().intValue()); // 2 with no lord placed
		assertEquals(0, player.actions.read().intValue());

		player.actions.write(1);
		player.gold.write(10);
		int score = player.score.read();
		find(ActionScene.getInstance(), ScoreButton.class).onInit();
		find(BuyScoreScene.instance, BuyStaminaButton.class).onInit();
		assertEquals(0, player.gold.read().intValue());
		assertEquals(score + 3, player.score.read().intValue());
	}

	/** Cards are shown at 0.5 in the hand and 0.4 on the board: a tap opens the menu of the card under it. */
	@Test
	public void aTappedCardOpensItsOwnMenu() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA;
		player.buyLord(); // the hand: town, lord, lord
		GameLauncher.tap(activity, 57, 740); // the hand button
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 238, 115); // the second card
		assertEquals(player.getHandCardAt(1), ArmyManageScreen.getInstance().card);
		ArmyManageScreen.getInstance().hide();
		ActionScene.getInstance().hide();
		player.placeCard(1, player.getHandCardAt(1).getAttackValue(), 0);
		player.placeCard(1, player.getHandCardAt(1).getAttackValue(), 1);
		GameLauncher.tap(activity, 246, 590); // the lord in slot 1
		assertEquals(player.getLordSlot(1), ArmyManageScreen.getInstance().card);
	}

	/** After a battle, the next one's hand panel holds only its own cards (the last one's town, used on a lit slot, threw). */
	@Test
	public void aSecondBattlesHandHoldsOnlyItsOwnCards() throws Exception {
		startBattle();
		BattleResultWindow.getInstance().showResult(1);
		GameLauncher.tap(activity, 240, 550); // its OK
		GameLauncher.waitFor(3);
		find(BattleLayer.getInstance(), NewbieRankButton.class).onInit();
		GameLauncher.waitFor(4);
		PlayerBoard player = GameMgr.getInstance().playerA;
		GameLauncher.tap(activity, 57, 740); // the hand button
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 89, 115); // the first card, a town
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 380, 45); // use
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 57, 495); // the first town slot, lit
		assertTrue(player.getTownSlot(0) != null);
		assertEquals(1, player.hand.size());
	}

	/** A used tactic adds the score it shows: its upkeep, 1. */
	@Test
	public void aUsedTacticAddsTheScoreItShows() throws Exception {
		PlayerBoard player = startBattle().playerA;
		player.buyTactic(0); // the third card in the hand
		int score = player.score.read();
		GameLauncher.tap(activity, 57, 740); // the hand button
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 387, 115); // the tactic
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 380, 45); // use
		assertEquals(score + 1, player.score.read().intValue());
	}

	/** Two kinds of tactic used by taps meet the quests for 2 tactic uses (15) and 2 tactic kinds (10). */
	@Test
	public void usedTacticsMoveTheirQuests() throws Exception {
		File profile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "snapshots/profile.sav");
		profile.getParentFile().mkdirs();
		Files.write(profile.toPath(), "QuestTaskKey:10!3!15!6:s~".getBytes());
		PlayerBoard player = startBattle().playerA;
		player.actions.write(9);
		player.buyTactic(0);
		player.buyTactic(1);
		for (int i = 0; i < 2; i++) {
			GameLauncher.tap(activity, 57, 740); // the hand button
			GameLauncher.waitFor(1);
			GameLauncher.tap(activity, 387, 115); // the third card: a tactic
			GameLauncher.waitFor(1);
			GameLauncher.tap(activity, 380, 45); // use
			GameLauncher.waitFor(1);
		}
		BattleResultWindow.getInstance().showResult(1);
		assertEquals(2, QuestManager2.getInstance().progressList.get(0).read().intValue());
		assertEquals(2, QuestManager2.getInstance().progressList.get(2).read().intValue());
	}

	/** The computer's lords go to war: one it is not attacked on joins its defence, and they attack the player's weaker town. */
	@Test(timeout = 300000)
	public void theComputerDefendsAndAttacksWithItsLords() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA, ai = mgr.playerB;
		GameLauncher.tap(activity, 180, 490); // the middle town slot
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450); // its OK
		Lord strong = new Lord(new LordSpec(1, 0));
		strong.addEffect(new ActionPoints(2));
		strong.addEffect(new ActionPoints(2));
		ai.registerCard(new BattleCardSprite(strong));
		for (int h = ai.hand.size() - 1, slot = 0; h >= 0; h--)
			if (ai.getHandCardAt(h).getCardData().getCardType() == 1)
				BattleScene2.getInstance().deployEnemyCard(ai.getHandCardAt(h), slot++);
		BattleCardSprite other = ai.getLordSlot(0).getCardData() == strong ? ai.getLordSlot(1) : ai.getLordSlot(0);

		// the player attacks the other lord: the strong one joins its defence
		player.target = other;
		assertTrue(player.commitAttack());
		GameLauncher.waitFor(3);
		assertTrue(BattleScene.getInstance().isShowing());
		assertEquals(1, ai.armies.size()); // the attacked lord fights as the target
		assertTrue(ai.armies.get(strong.getCardId()) != null);
		GameLauncher.waitFor(25);
		GameLauncher.tap(activity, 67, 760); // its OK

		// the computer's turns: it attacks the town with its lords
		for (int i = 0; i < 600 && !UnderAttackScene.getInstance().isShowing(); i++) {
			if (mgr.isMyTurn)
				GameHud.getInstance().endTurn();
			GameLauncher.waitFor(0.5f);
		}
		assertTrue(UnderAttackScene.getInstance().isShowing());
		assertEquals(player.getTownSlot(1).getAttackValue(), player.selectedCard.read().intValue());
		assertTrue(ai.armies.size() > 0);
	}

	/** The computer attacks a placed lord: the notice, the war panel, to battle, the lane fight, OK, and the computer ends its turn. */
	@Test
	public void theComputersAttackIsFoughtFromTheWarPanel() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA;
		for (int h = 0; h < player.hand.size(); h++)
			if (player.getHandCardAt(h).getCardData().getCardType() == 1)
				player.placeCard(1, player.getHandCardAt(h).getAttackValue(), 0);
		Lord strong = new Lord(new LordSpec(1, 0));
		strong.addEffect(new ActionPoints(2));
		strong.addEffect(new ActionPoints(2));
		BattleCardSprite army = new BattleCardSprite(strong);
		mgr.isMyTurn = false; // the computer's turn: its army attacks the lord
		mgr.playerB.armies.put(army.getAttackValue(), army);
		mgr.playerB.target = player.getLordSlot(0);
		mgr.playerB.gold.write(6);
		assertTrue(mgr.playerB.commitAttack());
		assertTrue(UnderAttackScene.getInstance().isShowing());
		GameLauncher.waitFor(3);
		assertTrue(AttackScene.getInstance().isShowing());
		assertFalse(BattleScreen.getInstance().inBattle); // no war timer against the computer
		GameLauncher.tap(activity, 400, 280); // to battle, with the attacked lord alone
		assertTrue(BattleScene.getInstance().isShowing());
		GameLauncher.waitFor(25);
		assertEquals(BattleResult.Lose, BattleScene.getInstance().getResult());
		GameLauncher.tap(activity, 67, 760); // its OK
		GameLauncher.waitFor(10);
		assertEquals(null, player.getLordSlot(0));
		assertTrue(mgr.isMyTurn);
	}

	/** The computer defends with a card that ends the fight at once: a draw, and both boards settle (cards used, scores move). */
	@Test
	public void aDefenceCardThatEndsTheFightAtOnceSettlesBothBoards() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA, ai = mgr.playerB;
		player.actions.write(9);
		player.gold.write(10);
		for (int h = 0; h < player.hand.size(); h++)
			if (player.getHandCardAt(h).getCardData().getCardType() == 1)
				player.placeCard(1, player.getHandCardAt(h).getAttackValue(), 0);
		player.buyStrategy(0);
		player.buyStrategy(3);
		player.gold.write(4);
		ai.actions.write(9);
		for (int h = ai.hand.size() - 1; h >= 0; h--) // its town and its lord in one column
			ai.placeCard(ai.getHandCardAt(h).getCardData().getCardType(), ai.getHandCardAt(h).getAttackValue(), 0);
		ai.createTownCard(2); // a strategy card of type 2
		int score = player.score.read(), aiScore = ai.score.read();
		GameLauncher.tap(activity, 40, 160); // its town
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 385, 50); // attack
		GameLauncher.waitFor(2);
		// our lord and our two strategy cards join the war, to battle
		for (float[] xy : new float[][] { { 85, 130 }, { 380, 50 }, { 60, 380 }, { 380, 50 }, { 215, 380 }, { 380, 50 }, { 400, 280 } }) {
			GameLauncher.tap(activity, xy[0], xy[1]);
			GameLauncher.waitFor(2);
		}
		assertEquals(1, ai.tactics.size()); // its defence: the type-2 card
		boolean strategyScore = false;
		for (int i = 0; i < 25; i++, GameLauncher.waitFor(1))
			strategyScore |= GameLauncher.screen(activity, "").contains("使用計謀");
		assertEquals(BattleResult.Draw, BattleScene.getInstance().getResult());
		assertTrue(strategyScore);
		GameLauncher.tap(activity, 67, 760); // its OK
		GameLauncher.waitFor(3);
		assertEquals(1, player.gold.read().intValue()); // the lord's troop gold
		assertEquals(1, player.hand.size()); // the town is left
		assertEquals(0, ai.hand.size());
		assertTrue(player.score.read() > score && ai.score.read() > aiScore);
	}

	/** The player's lord attacks the computer's lord in its second column, the first empty: the attacked lord's power counts, so near the player's it adds its +2 card. */
	@Test
	public void aLordAttackedBesideAnEmptyColumnCountsInTheComputersDefence() throws Exception {
		assertEquals(1, attackTheComputersSecondLord(0).tactics.size());
	}

	/** With gold to bring in lords that cannot attack, the attacked lord still counts once, so it still needs its +2 card. */
	@Test
	public void theAttackedLordCountsOnceWhenTheComputerHasGoldForMoreLords() throws Exception {
		assertEquals(1, attackTheComputersSecondLord(6).tactics.size());
	}

	/** The player's lord (power 4) attacks the computer's lord (power 5) in its second column; the computer has a +2 card and the given gold. */
	private PlayerBoard attackTheComputersSecondLord(int aiGold) throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA, ai = mgr.playerB;
		Lord mine = new Lord(new LordSpec(1, 0)), theirs = new Lord(new LordSpec(1, 0));
		for (int i = 0; i < 3; i++)
			mine.addEffect(new ActionPoints(1));
		theirs.addEffect(new ActionPoints(2));
		theirs.addEffect(new ActionPoints(2));
		BattleCardSprite attacker = new BattleCardSprite(mine), attacked = new BattleCardSprite(theirs);
		player.registerCard(attacker);
		player.placeCard(1, attacker.getAttackValue(), 0);
		player.addToSlot(1, attacker.getAttackValue());
		ai.registerCard(attacked);
		ai.actions.write(9);
		ai.placeCard(1, attacked.getAttackValue(), 1);
		ai.createTownCard(0); // a +2 card
		ai.gold.write(aiGold);
		player.gold.write(10);
		player.target = ai.getLordSlot(1);
		assertTrue(player.commitAttack());
		GameLauncher.waitFor(3);
		return ai;
	}

	/** The cautious computer: defending, each lord that joins costs it a gold; its lords attack only a town, so with none of the player's placed they make another move. */
	@Test
	public void aCautiousComputerPaysForItsDefendersAndAttacksOnlyTowns() throws Exception {
		GameMgr mgr = startBattle();
		PlayerBoard player = mgr.playerA, ai = mgr.playerB;
		ai.ai = new CautiousAi(ai);
		for (int i = 0; i < 2; i++) {
			Lord lord = new Lord(new LordSpec(1, 0));
			lord.addEffect(new ActionPoints(2));
			ai.registerCard(new BattleCardSprite(lord));
		}
		ai.actions.write(9);
		for (int h = ai.hand.size() - 1, lords = 0; h >= 0; h--) { // its town and its lords
			int type = ai.getHandCardAt(h).getCardData().getCardType();
			ai.placeCard(type, ai.getHandCardAt(h).getAttackValue(), type == 1 ? lords++ : 0);
		}
		ai.gold.write(1);
		player.target = ai.getTownSlot(0);
		assertTrue(player.commitAttack());
		GameLauncher.waitFor(3);
		assertTrue(BattleScene.getInstance().isShowing());
		assertEquals(1, ai.armies.size());
		assertEquals(0, ai.gold.read().intValue());

		ai.gold.write(3);
		ai.actions.write(1); // its lords' action; the player has placed no town
		ai.ai.takeAction();
		assertEquals(1, ai.armies.size());
	}
}
