package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			GameLauncher.waitFor(0.05f);
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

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

		// the host gets a room id, a joiner joins it, the battle starts
		find(layer, HostButton.class).onInit();
		waitUntil(() -> showsNumber(layer.waitMenu, "1001"));
		connectPeer();
		toPeer.println("PrivateRoom!1001");
		assertEquals("Start!0", fromPeer.readLine());
		waitUntil(this::inBattle);
		assertTrue(EffectManager.getInstance().offline);

		// emotions go both ways
		toPeer.println("Emotion!3");
		waitUntil(() -> EmotionScene.getInstance().emotionPools.get(3).stream().anyMatch(SceneNode::isVisible));
		find(EmotionScene.getInstance(), EmotionButton.class).onInit();
		assertTrue(fromPeer.readLine().startsWith("Emotion!"));

		// moves and turn ends: the host moves first; the opponent's move shows, its turn end gives the turn back
		assertTrue(GameMgr.getInstance().isMyTurn);
		GameHud.getInstance().endTurn();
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

		// random battle while the battle server is closed: the notice, no room request
		EffectManager.getInstance().clear();
		server.received.clear();
		server.state = "1";
		find(layer, RandomBattleButton.class).onInit();
		waitUntil(() -> shows("對戰伺服器維修中"));
		assertTrue(server.received.stream().noneMatch(line -> line.startsWith("PublicRoom!")));
	}
}
