package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.WarGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	/** From the start to a battle against the newbie-rank computer player. */
	private GameMgr startBattle() throws Exception {
		new MainSceneTest().endProcess(); // a fresh game: no singletons left from another test
		activity = GameLauncher.start(WarGameActivity.class.getName());
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(3);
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
	}

	@Test
	public void theComputerPlaysEveryTurnUntilTheTwentiethEndsTheBattle() throws Exception {
		GameMgr mgr = startBattle();
		GameLauncher.tap(activity, 150, 760); // end turn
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
	public void aBattleSavedAtTheTurnStartCanBeContinued() throws Exception {
		GameMgr mgr = startBattle();
		GameLauncher.waitFor(3); // the turn start saves the battle
		assertTrue(mgr.map.getBoolean("IsSaveBattle", false));
		mgr.playerA.gold.write(9);
		mgr.map.put("PlayerGold", 9);
		int aiLevel = ((SuperAi) mgr.playerB.ai).difficulty;
		// leaving by the back key keeps the battle for later
		BattleScene2.getInstance().onKeyEvent(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ConfirmDialog.getInstance().callback.onConfirm();
		GameLauncher.waitFor(3);
		assertEquals("MainScene", GameLauncher.sceneName(activity));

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
		GameLauncher.tap(activity, 300, 450); // its OK
		GameLauncher.waitFor(1);
		assertTrue(player.getTownSlot(1) != null);
		assertEquals(2, player.actions.read().intValue());
		assertEquals(2, player.getFreeLand()); // the town takes one of 3 land

		GameLauncher.tap(activity, 395, 765); // territory
		GameLauncher.tap(activity, 300, 510); // its OK
		GameLauncher.waitFor(1);
		assertEquals(4, player.land.read().intValue());
		GameLauncher.tap(activity, 238, 765); // collect gold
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
}
