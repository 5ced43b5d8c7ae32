package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.OnlinePlayTest.find;
import static unnamed.OnlinePlayTest.waitUntil;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.LocalGameServer;

/** Lane fights of an online battle, played by taps against a plain socket as the other player, who moves second. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLaneFightTest {
	private LocalGameServer server;
	private YoActivity activity;
	private Socket peer;
	private PrintWriter toPeer;
	private BufferedReader fromPeer;

	@After
	public void stop() throws Exception {
		EffectManager.getInstance().clear();
		peer.close();
		server.stop();
	}

	private boolean shows(String text) {
		return GameLauncher.screen(activity, "").contains(text);
	}

	/** Hosts private room 1000 + room; the other player joins and places its lord (card 4) after ours (card 2). */
	private void startBattle(int room) throws Exception {
		StageSelectScene.getInstance().stageIndex = 999; // the help tutorial was played before
		find(BattleLayer.getInstance(), HostButton.class).onInit();
		waitUntil(() -> server.received.stream().filter(line -> line.startsWith("NewRoom!")).count() == room);
		String[] at = System.getProperty("host.server.example").split(":");
		peer = new Socket();
		peer.connect(new InetSocketAddress(at[0], Integer.parseInt(at[1])));
		peer.setSoTimeout(5000);
		toPeer = new PrintWriter(peer.getOutputStream(), true);
		fromPeer = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
		toPeer.println("PrivateRoom!" + (1000 + room));
		assertEquals("Start!0", fromPeer.readLine());
		waitUntil(() -> "GameScene".equals(GameLauncher.sceneName(activity)));
		IntroScreen.getInstance().hide(); // the first game's intro, still up over the board
		GameLauncher.waitFor(4); // the turn's start
		GameMgr.getInstance().playerA.placeCard(1, 2, 0);
		GameHud.getInstance().endTurn();
		toPeer.println("PlaceCard!1#4#0");
		toPeer.println("EndTurn!");
		waitUntil(() -> GameMgr.getInstance().isMyTurn);
		GameLauncher.waitFor(3);
	}

	/** The first line the other player gets that starts with the prefix; the lines before it are skipped. */
	private String peerLineStarting(String prefix) throws Exception {
		String line;
		do
			line = fromPeer.readLine();
		while (!line.startsWith(prefix));
		return line;
	}

	/** Our lord attacks the other's, by taps: its card, attack, our lord, join the war, to battle; its defence comes back. */
	private void attackItsLord() throws Exception {
		for (float[] xy : new float[][] { { 80, 250 }, { 385, 50 }, { 85, 130 }, { 380, 50 }, { 400, 280 } }) {
			GameLauncher.tap(activity, xy[0], xy[1]);
			GameLauncher.waitFor(2);
		}
		assertEquals("Attack!4#2#", peerLineStarting("Attack!")); // after our turn's moves
		toPeer.println("BattleReady!-1#");
		waitUntil(() -> BattleScene.getInstance().isShowing());
	}

	private void noticeLeadsToTheMainScene() throws Exception {
		waitUntil(() -> shows("與伺服器連線中斷"));
		GameLauncher.waitFor(1); // the notice pops in
		GameLauncher.tap(activity, 240, 430); // its OK
		GameLauncher.waitFor(30); // the fight's steps would have run on
		assertEquals("MainScene", GameLauncher.sceneName(activity));
	}

	@Test
	public void laneFightsOfAnOnlineBattle() throws Exception {
		server = LocalGameServer.start(0, 0);
		activity = GameLauncher.start("com.welmelor.warGame.WarGameActivity");
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);

		// the other player attacks and leaves during the fight's intro: the notice, and its OK leads back to the main scene
		startBattle(1);
		GameHud.getInstance().endTurn();
		toPeer.println("Attack!2#4#");
		waitUntil(() -> AttackScene.getInstance().isShowing());
		GameLauncher.tap(activity, 400, 280); // to battle
		assertTrue(BattleScene.getInstance().isShowing());
		GameLauncher.waitFor(0.5f);
		peer.close();
		noticeLeadsToTheMainScene();

		// after our attack's lane fight and its OK, our turn timer runs on from where it stood, and time up passes the turn
		startBattle(2);
		attackItsLord();
		int stood = BattleScreen.getInstance().countdown.read();
		GameLauncher.waitFor(25);
		GameLauncher.tap(activity, 67, 760); // the fight's OK
		GameLauncher.waitFor(3);
		assertTrue(BattleScreen.getInstance().countdown.read() < stood);
		GameLauncher.waitFor(stood);
		waitUntil(() -> shows("時間到，換對手行動。"));
		assertEquals("EndTurn!", fromPeer.readLine());
		MessageDialog.getInstance().okButton.onInit();
		BattleResultWindow.getInstance().returnToMainScene();
		GameLauncher.waitFor(2);

		// and later in the fight
		startBattle(3);
		attackItsLord();
		GameLauncher.waitFor(10);
		peer.close();
		noticeLeadsToTheMainScene();

		// the other player attacks and our war panel's time runs out: our defence goes back and we play the fight
		startBattle(4);
		GameHud.getInstance().endTurn();
		toPeer.println("Attack!2#4#");
		waitUntil(() -> AttackScene.getInstance().isShowing());
		GameLauncher.waitFor(88);
		waitUntil(() -> shows("時間到，戰鬥開始。"));
		assertTrue(BattleScene.getInstance().isShowing());
		peerLineStarting("BattleReady!"); // after our turn's end: our defence
		GameLauncher.waitFor(25);
		assertEquals(BattleResult.Draw, BattleScene.getInstance().getResult()); // lord against lord
		GameLauncher.tap(activity, 240, 430); // the message's OK
		GameLauncher.tap(activity, 67, 760); // the fight's OK
		GameLauncher.waitFor(3);
		assertEquals(null, GameMgr.getInstance().playerA.getLordSlot(0)); // both lords beaten
		assertEquals(null, GameMgr.getInstance().playerB.getLordSlot(0));
	}
}
