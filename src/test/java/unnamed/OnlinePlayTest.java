package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.LocalGameServer;

/** The online jobs against the game-server stand-in; the other player is a plain socket. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
	private LocalGameServer server;
	private YoActivity activity;
	private Socket peer;
	private PrintWriter toPeer;
	private BufferedReader fromPeer;

	@Before
	public void startAtTheMainScene() throws Exception {
		server = LocalGameServer.start(0, 0);
		activity = GameLauncher.start("com.welmelor.warGame.WarGameActivity");
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);
		assertEquals("MainScene", GameLauncher.sceneName(activity));
	}

	@After
	public void stop() throws Exception {
		EffectManager.getInstance().clear();
		if (peer != null)
			peer.close();
		server.stop();
	}

	/** The other player: a plain socket on the game server. */
	private void connectPeer() throws Exception {
		String[] at = System.getProperty("host.server.example").split(":");
		peer = new Socket();
		peer.connect(new InetSocketAddress(at[0], Integer.parseInt(at[1])));
		peer.setSoTimeout(5000);
		toPeer = new PrintWriter(peer.getOutputStream(), true);
		fromPeer = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			GameLauncher.waitFor(0.05f);
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	static <T> T find(SceneNode node, Class<T> type) {
		if (type.isInstance(node))
			return type.cast(node);
		for (SceneNode child : node.children) {
			T found = find(child, type);
			if (found != null)
				return found;
		}
		return null;
	}

	private boolean shows(String text) {
		return GameLauncher.screen(activity, "").contains(text);
	}

	private boolean inBattle() {
		return "GameScene".equals(GameLauncher.sceneName(activity));
	}

	private static boolean showsNumber(SceneNode node, String id) {
		if (node instanceof SpriteText && id.equals(((SpriteText) node).getText()))
			return true;
		for (SceneNode child : node.children)
			if (showsNumber(child, id))
				return true;
		return false;
	}

	// One game start per run (the game's singletons stay), so the online jobs run in turn.
	@Test
	public void onlineJobsAgainstTheGameServer() throws Exception {
		// entering the main scene asks the game server for a friend's invitation
		waitUntil(() -> server.received.stream().anyMatch(line -> line.startsWith("o:GY!a:")));
		BattleLayer layer = BattleLayer.getInstance();
		// a wrong room id shows the error
		layer.numberTag.setText("4321");
		find(layer, JoinConfirmButton.class).onInit();
		waitUntil(() -> shows("房間ID錯誤"));
		assertTrue(server.received.contains("PrivateRoom!4321"));

		// the host gets a room id, a joiner joins it, the battle starts (the help tutorial was played before)
		StageSelectScene.getInstance().stageIndex = 999;
		find(layer, HostButton.class).onInit();
		waitUntil(() -> showsNumber(layer.waitMenu, "1001"));
		connectPeer();
		toPeer.println("PrivateRoom!1001");
		assertEquals("Start!0", fromPeer.readLine());
		waitUntil(this::inBattle);
		assertTrue(EffectManager.getInstance().remoteOpponent);

		// the back key asks first
		BattleScene2.getInstance().onKeyEvent(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shows("離開戰鬥視同戰敗"));
		ConfirmDialog.getInstance().hide();
		IntroScreen.getInstance().hide(); // the first game's intro, still up over the board

		// emotions go both ways, from either page of the selector
		toPeer.println("Emotion!3");
		waitUntil(() -> EmotionScene.getInstance().emotionPools.get(3).stream().anyMatch(SceneNode::isVisible));
		assertTrue(EmotionScene.getInstance().isShowing());
		GameLauncher.waitFor(4); // the turn's start
		GameLauncher.tap(activity, 435, 724); // the emotion card
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 380, 770); // next page
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 47, 732); // its first emotion
		assertEquals("Emotion!4", fromPeer.readLine());

		// a bought lord card (card 5) discarded from the hand pays 1 gold back, and the other device learns its id
		GameMgr.getInstance().playerA.buyLord();
		assertEquals("Action!1", fromPeer.readLine());
		ArmyManageScreen.getInstance().show(false, false, GameMgr.getInstance().playerA.hand.get(5));
		find(ArmyManageScreen.getInstance(), DeleteCardButton.class).onInit();
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450); // its OK
		assertEquals("DiscardCard!5", fromPeer.readLine());
		assertEquals(3, GameMgr.getInstance().playerA.gold.read().intValue());

		// the host moves first: its turn timer counts down from 61 s, and time up passes the turn
		assertTrue(GameMgr.getInstance().isMyTurn);
		GameLauncher.waitFor(5);
		assertTrue(BattleScreen.getInstance().countdown.read() < 60);
		GameLauncher.waitFor(60);
		waitUntil(() -> shows("時間到，換對手行動。"));
		MessageDialog.getInstance().okButton.onInit();
		GameLauncher.waitFor(1); // OK takes taps again after 0.5 s
		assertEquals("EndTurn!", fromPeer.readLine());
		assertFalse(GameMgr.getInstance().isMyTurn);
		PlayerBoard opponent = GameMgr.getInstance().playerB;
		int reputation = opponent.reputation.read();
		toPeer.println("Action!7");
		waitUntil(() -> shows("對手[增加威望]"));
		assertEquals(reputation + 1, opponent.reputation.read().intValue());
		toPeer.println("EndTurn!");
		waitUntil(() -> GameMgr.getInstance().isMyTurn);

		// a dropped connection: the notice, then back to the main scene
		server.dropAll();
		waitUntil(() -> shows("與伺服器連線中斷"));
		MessageDialog.getInstance().okButton.onInit();
		waitUntil(() -> "MainScene".equals(GameLauncher.sceneName(activity)));

		// random battle with nobody to meet: after 50 s without an answer, the time-out notice
		find(layer, RandomBattleButton.class).onInit();
		waitUntil(() -> server.received.contains("PublicRoom!0"));
		GameLauncher.waitFor(45);
		assertFalse(shows("連線逾時"));
		GameLauncher.waitFor(7);
		assertTrue(shows("連線逾時"));
		MessageDialog.getInstance().okButton.onInit();
		Thread.sleep(300);

		// random battle: the server state is asked, then the room request meets a waiting player
		connectPeer();
		toPeer.println("PublicRoom!0");
		waitUntil(() -> server.received.stream().filter("PublicRoom!0"::equals).count() == 2);
		find(layer, RandomBattleButton.class).onInit();
		waitUntil(() -> server.received.stream().filter("PublicRoom!0"::equals).count() == 3);
		assertTrue(server.received.contains("/game/warGame/serverState.html"));
		assertEquals("Start!1", fromPeer.readLine());
		waitUntil(this::inBattle);

		// the other player moves first: its town and lord are cards 1 and 2, ours 3 and 4, as on its device,
		// and its card moves play on its board here
		GameMgr mgr = GameMgr.getInstance();
		PlayerBoard other = mgr.playerB;
		toPeer.println("PlaceCard!1#2#0");
		toPeer.println("LevelCard!2#4");
		toPeer.println("DrawCard!3#0"); // card 5
		toPeer.println("DiscardCard!1");
		toPeer.println("EndTurn!");
		waitUntil(() -> mgr.isMyTurn);
		assertEquals(2, other.getLordSlot(0).getAttackValue());
		assertEquals(4, other.getLordSlot(0).getCardData().getTypeId());
		assertEquals(1, other.hand.size());
		// a stratagem bought from the buy menu is card 6 on both devices
		GameLauncher.waitFor(3); // the turn's start
		find(CardSelectScene.getInstance(), CardButton.class).onInit();
		find(UnitMenuScene.getInstance(), CardBuyButton.class).onInit();
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450); // its OK
		assertTrue(mgr.playerA.hand.get(6) != null);
		assertTrue(fromPeer.readLine().startsWith("DrawCard!3#"));

		// our attack on its lord: its defence comes back and the lane fight starts
		mgr.playerA.placeCard(1, 4, 0);
		assertEquals("PlaceCard!1#4#0", fromPeer.readLine());
		mgr.playerA.target = other.getLordSlot(0);
		assertTrue(mgr.playerA.commitAttack());
		assertEquals("Attack!2#-1#", fromPeer.readLine());
		toPeer.println("BattleReady!-1#");
		waitUntil(() -> BattleScene.getInstance().isShowing());
		GameLauncher.waitFor(25);
		GameLauncher.tap(activity, 67, 760); // its OK
		GameHud.getInstance().endTurn();
		assertEquals("EndTurn!", fromPeer.readLine());
		// it plays its stratagem, its lord recruits, levels the soldier and attacks ours: the notice, the war panel,
		// our defence goes back, the lane fight
		toPeer.println("UseCard!5");
		toPeer.println("PlaceCard!2#2#-1");
		toPeer.println("LevelArmy!2#1");
		toPeer.println("Attack!4#2#");
		waitUntil(() -> UnderAttackScene.getInstance().isShowing());
		assertEquals(0, other.hand.size());
		assertTrue(((Lord) other.getLordSlot(0).getCardData()).getEffects().stream().anyMatch(troop -> troop.getCount() == 2));
		waitUntil(() -> AttackScene.getInstance().isShowing());
		GameLauncher.tap(activity, 400, 280); // to battle
		assertEquals("BattleReady!-1#", fromPeer.readLine());
		assertTrue(BattleScene.getInstance().isShowing());
		GameLauncher.waitFor(25);
		GameLauncher.tap(activity, 67, 760); // its OK

		// our last turn ends the battle: the result, the turn end goes out, and the turn timer stops
		toPeer.println("EndTurn!");
		waitUntil(() -> mgr.isMyTurn);
		GameLauncher.waitFor(3); // the turn's start
		mgr.turn = mgr.turnLimit.read();
		GameHud.getInstance().endTurn();
		assertTrue(BattleResultWindow.getInstance().isShowing());
		assertEquals("EndTurn!", fromPeer.readLine());
		GameLauncher.waitFor(65);
		assertFalse(shows("時間到"));

		// random battle while the battle server is closed: the notice, no room request
		EffectManager.getInstance().clear();
		server.received.clear();
		server.state = "1";
		find(layer, RandomBattleButton.class).onInit();
		waitUntil(() -> shows("對戰伺服器維修中"));
		assertTrue(server.received.stream().noneMatch(line -> line.startsWith("PublicRoom!")));

		// a story battle after an online one has no turn timer
		BattleResultWindow.getInstance().returnToMainScene();
		GameLauncher.waitFor(2);
		StageSelectScene.getInstance().stageIndex = 2;
		StageSelectScene.getInstance().onFinish();
		GameLauncher.waitFor(3);
		assertTrue(inBattle());
		assertFalse(MusicManager.getInstance().enabled);
	}
}
